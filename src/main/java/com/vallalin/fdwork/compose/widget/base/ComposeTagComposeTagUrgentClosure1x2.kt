/*
 * Composable flow-row content that draws an urgent hint pill first when the urgent state is true,
 * then one ComposeTag per shared tag entry. The pill is a rounded, tinted row holding a hint icon
 * and the model's content on one line. The model's textStyle picks which text composable renders
 * that content. The state and the list are both snapshot types, so changing either recomposes this
 * block.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.LineHeightStyle
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentSecondaryText
import com.vallalin.fdwork.compose.widget.base.text.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.compose.ModelSelector
import com.vallalin.fdwork.template.widget.resize
import palette.hintBackground
import palette.hintTint

internal class ComposeTagComposeTagUrgentClosure1x2(
    private val tags: SnapshotStateList<ModelSelector>,
    private val isUrgentState: MutableState<Boolean>,
    private val modelFlex: ModelFlex
) : @Composable FlowRowScope.() -> Unit {

    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        // Reading the state's value here subscribes this composable to it, so flipping the flag
        // adds or removes the pill on the next recomposition.
        if (isUrgentState.value) {
            Row(
                modifier = Modifier
                    .background(
                        color = hintBackground,
                        shape = RoundedCornerShape(10.resize())
                    )
                    .padding(top = 20.resize(375)),
                horizontalArrangement = Arrangement.spacedBy(4.resize(375)),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Spacers at both ends act as horizontal inner padding, and spacedBy adds a
                // further gap between each of them and their neighbours.
                SpacerInnerHorizontal(5.resize(375))

                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_hint2),
                    contentDescription = null,
                    modifier = Modifier.size(12.resize(375)),
                    tint = hintTint
                )

                // "content" and "secondary" use size 12 on a 375 design width. Any other or
                // missing value falls back to ComposeBodyText with its own defaults.
                when (modelFlex.textStyle) {
                    "content" -> {
                        // One line with soft wrap off keeps the hint from growing the pill's
                        // height, and Trim.None leaves the line's top and bottom spacing
                        // untrimmed.
                        ComposeContentText(
                            text = modelFlex.content?.toString(),
                            fontSize = 12,
                            designWidth = 375,
                            maxLines = 1,
                            trim = LineHeightStyle.Trim.None,
                            softWrap = false
                        )
                    }
                    "secondary" -> {
                        ComposeContentSecondaryText(
                            text = modelFlex.content?.toString(),
                            fontSize = 12,
                            designWidth = 375,
                            maxLines = 1,
                            trim = LineHeightStyle.Trim.None,
                            softWrap = false
                        )
                    }
                    else -> {
                        ComposeBodyText(
                            text = modelFlex.content?.toString(),
                            maxLines = 1,
                            trim = LineHeightStyle.Trim.None,
                            softWrap = false
                        )
                    }
                }

                SpacerInnerHorizontal(5.resize(375))
            }
        }

        // The tags come after the pill, so when the pill is shown it is the first item in the flow
        // row.
        tags.forEach {
            ComposeTag(
                primaryContent = it.value,
                secondaryContent = it.info,
                iconDisplay = it.displayTextKey
            )
        }
    }
}
