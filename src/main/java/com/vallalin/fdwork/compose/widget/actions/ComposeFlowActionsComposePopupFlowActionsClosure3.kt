/*
 * Composable popup body that slides a column of action buttons into view the first time it enters
 * composition. Each action in groupMore becomes a fixed-size clickable box whose tap calls
 * onDismiss and then onGroupBtnClick with that action. A divider follows each box and is given the
 * list size and the item's index. Label text can change with the screen code. Colour depends on
 * whether the action's name is in setReturnOrDelete.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.widget.pxToDP
import com.vallalin.fdwork.template.widget.resize
import theme.ThemeColors

internal class ComposeFlowActionsComposePopupFlowActionsClosure3(
    private val groupMore: List<FlowActionDto>,
    private val heightBtn: Dp,
    private val sizeWidth: Int,
    private val onDismiss: () -> Unit,
    private val onGroupBtnClick: (FlowActionDto) -> Unit,
    private val screenWidth: Int,
    private val code: String?,
    private val setReturnOrDelete: Set<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Starting false means the first frame shows nothing, and flipping it after composition
        // lets AnimatedVisibility play its enter animation instead of appearing already visible.
        val showPopup = remember { mutableStateOf(false) }

        // Keyed on Unit, so this fires once each time the popup enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { showPopup.value = true }

        // Only the enter transition is set, a 500 ms vertical slide, so hiding uses
        // AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = showPopup.value
            ,enter = slideInVertically(
                animationSpec = tween(500)
            )
        ) {

            Surface(
                shadowElevation = 5.dp
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                    ,verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // mapIndexed is used only for the index. Its result is discarded, and each box
                    // and divider is emitted as a side effect.
                    groupMore.mapIndexed { index, thisDto ->

                        val modifier = Modifier
                            .height(heightBtn)
                            .width(sizeWidth.pxToDP())
                            .clickable(
                                onClick = remember(onDismiss, onGroupBtnClick, thisDto) {
                                    {
                                        // The remembered lambda is rebuilt only when a callback or
                                        // the item changes. Dismissal is requested before the
                                        // chosen action is handled.
                                        onDismiss.invoke()
                                        onGroupBtnClick.invoke(thisDto)
                                    }
                                }
                            )

                        Box(
                            modifier = modifier
                            ,contentAlignment = Alignment.Center
                        ) {

                            // The confirmed conflict history table labels the withdraw action differently
                            val mText = if (thisDto.displayName == "撤回利冲" && code == "Business.Conflict.ConflictList.Confirmedconflicthistorytable") {
                                "撤回审批"
                            } else {
                                // Any other action, or the same action under another or null code,
                                // keeps its own display name.
                                thisDto.displayName
                            }

                            ComposeBaseText(
                                text = mText
                                ,color = if (thisDto.name in setReturnOrDelete) {
                                    // Membership is tested on name, not on the shown label, so the
                                    // relabelled withdraw action still takes its colour from its
                                    // name.
                                    MaterialTheme.colorScheme.error
                                } else {
                                    MaterialTheme.colorScheme.primary
                                }
                            )
                        }

                        // The divider is as wide as the buttons, and its height is 1 passed
                        // through resize with screenWidth.
                        BaseDivider(
                            modifier = Modifier
                                .width(sizeWidth.pxToDP())
                                .height(1.resize(screenWidth)),
                            color = ThemeColors.dividerColor,
                            size = groupMore.size,
                            index = index
                        )
                    }
                }
            }
        }
    }
}
