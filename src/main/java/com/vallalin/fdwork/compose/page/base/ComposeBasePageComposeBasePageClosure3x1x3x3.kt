/*
 * Draws one circular toolbar button per bottom component except the "FilterSearch" entry, then the
 * sorting and advance-search popup container. A button counts as active when
 * handlerAdvanceSearch's activeStates map holds true under the item's placeholderKey. An active
 * button pulses in the theme colour, and an inactive one uses the background colour. Clicking a
 * button stores its key in currentPopupKey and sets showPopup, and the container call at the end
 * reads both states.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import c0.w_2
import com.vallalin.fdwork.compose.handler.base.handlerAdvanceSearch
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.resize
import theme.BasePageSlot
import app.usecase.TabsViewModel

internal class ComposeBasePageComposeBasePageClosure3x1x3x3(
    private val themeType: State<BasePageSlot?>,
    private val bottomComponents: SnapshotStateList<ModelFlex>,
    private val vmTabs: TabsViewModel,
    private val configJson: ModelConfigJson,
    private val tabTableSet: w_2,
    private val pagerState: PagerState,
    private val tabItems: State<List<ModelFlex>?>,
    private val tabIndex: State<Int?>,
    private val currentPopupKey: MutableState<String?>,
    private val showPopup: MutableState<Boolean>,
) : @Composable RowScope.() -> Unit {

    @Composable
    override operator fun invoke(scope: RowScope) {
        // Falls back to the Material primary colour when no page slot is set, so the pulse and its
        // translucent midpoint come from this one colour.
        val themeColor = themeType.value?.color ?: MaterialTheme.colorScheme.primary

        with(scope) {
            // Iterates a reversed copy, so the last component in the list is laid out first in the
            // row, and the list itself is left unchanged.
            bottomComponents.reversed().forEach { item ->
                if (item.placeholderKey != "FilterSearch") {
                    // Recomputed for every item from the same config, tab and pager inputs; its
                    // activeStates map decides whether the button is active.
                    val sort = handlerAdvanceSearch(configJson, tabTableSet, tabItems.value, tabIndex.value, pagerState)

                    val placeholderKey = item.placeholderKey
                    // Keyed on sort and placeholderKey so the lookup is rebuilt when either
                    // changes; a key missing from activeStates yields null, which the checks below
                    // treat as inactive.
                    val popup = remember(sort, placeholderKey) {
                        derivedStateOf { sort.activeStates[item.placeholderKey] }
                    }

                    val infiniteTransition = rememberInfiniteTransition()

                    // Each button is preceded by this spacer, so the row starts with a gap before
                    // its first button.
                    SpacerInnerHorizontal(resize(10, 375))

                    Box(
                        modifier = Modifier
                            .size(resize(35, 375))
                            .align(Alignment.CenterVertically)
                            .animateContentSize()
                            .background(
                                color = if (popup.value == true) {
                                    // Pulses between the theme colour and a translucent copy of it
                                    infiniteTransition.animateColor(
                                        initialValue = themeColor,
                                        targetValue = themeColor.copy(alpha = 0.7f),
                                        animationSpec = infiniteRepeatable(
                                            keyframes {
                                                // One cycle lasts 3000 ms: full theme colour at 0
                                                // ms, alpha 0.7 at 1500 ms, and full colour again at
                                                // 3000 ms, so fading out and back take equal time.
                                                durationMillis = 3000
                                                themeColor at 0
                                                themeColor.copy(alpha = 0.7f) at 3000 / 2
                                                themeColor at 3000
                                            }
                                        ),
                                        label = "ColorAnimation",
                                    ).value
                                } else {
                                    MaterialTheme.colorScheme.background
                                },
                                shape = CircleShape
                            )
                            .clip(CircleShape)
                            .clickable {
                                // Records which component's popup is wanted before raising
                                // showPopup, so the container below receives the key together with
                                // the flag.
                                currentPopupKey.value = item.placeholderKey
                                showPopup.value = true
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The selected icon wins whenever it is set, whatever the active state;
                        // with neither resource the circle is drawn without an icon.
                        val iconResource: Int? = item.iconSelectedRes ?: item.iconRes

                        iconResource?.let {
                            Icon(
                                modifier = Modifier
                                    .size(resize(12, 375)),
                                imageVector = ImageVector.vectorResource(it),
                                contentDescription = "toolbarActions",
                                tint = if (popup.value == true) {
                                    // Keeps the icon readable against the pulsing theme-colour
                                    // background of an active button.
                                    MaterialTheme.colorScheme.onPrimary
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                }
                            )
                        }
                    }
                }
            }
        }

        // Called once after the loop with the key of the last clicked button; showPopup is passed
        // as isLoading, and the callback sets it back to false.
        ComposeContainerPopupSortingAndAdvanceSearch(
            vmTabs,
            configJson,
            currentPopupKey.value,
            tabTableSet,
            tabItems.value,
            tabIndex.value,
            pagerState,
            resize(40, 375),
            0.625f,
            isLoading = showPopup.value,
            getLoadingStatus = { showPopup.value = false }
        )
    }
}
