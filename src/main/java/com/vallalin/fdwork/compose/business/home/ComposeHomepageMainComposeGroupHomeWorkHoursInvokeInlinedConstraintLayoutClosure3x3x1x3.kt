/*
 * Emits the children of a ConstraintLayout, one Row per grid statistic entry. Each Row is tagged
 * with the id returned by getId so that a constraint set can position it. Each card has a coloured
 * background, a thin accent strip, a title taking the spare width, and a bold value. Composing
 * also writes the shared content tracker and, on the first pass, marks the composition source as
 * Content.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.resize
import com.google.gson.Gson
import constraint.ConstraintScope
import app.form.ComposeNavigator
import theme.WorkHourTheme

class ComposeHomepageMainComposeGroupHomeWorkHoursInvokeInlinedConstraintLayoutClosure3x3x1x3(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: InvalidationStrategy,
    private val compositionSource: Ref<CompositionSource>,
    private val changedFlags: Int,
    private val gridStatistics: SnapshotStateList<ModelFlex>,
    private val getId: (ModelFlex) -> Any,
    private val screenWidth: Int,
    private val columnCount: Int,
    private val padding: Dp,
    private val vmNav: ComposeNavigator,
    private val gson: Gson,
    private val workDate: State<*>,
) : @Composable (ConstraintScope) -> Unit {
    @Composable
    override fun invoke(scope: ConstraintScope) {
        // Writes the same tracker that the measure policy reads during measurement, which ties
        // this content's composition to that policy.
        contentTracker.value = Unit
        // Only Unknown is replaced, so any other composition source is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Padding depends on the index. An index where index % columnCount is 0 gets start
        // padding, and 1 gets end padding. With 2 columns, index 0 gets start, 1 gets end, and 2
        // gets start. With 3 columns, index 2 gets neither. With 1 column, every row gets start
        // padding only. A columnCount of 0 makes the modulo throw ArithmeticException.
        gridStatistics.forEachIndexed { index, model ->
            val theme = WorkHourTheme.fromKey(model.placeholderKey)
            // Width and height are set before padding, so the padding insets the content inside
            // the fixed size. Because background comes after padding, the coloured card is also
            // drawn inside the padded area.
            Row(
                modifier = Modifier
                    .layoutId(getId(model))
                    .width(resize(155, screenWidth))
                    .height(resize(40, screenWidth))
                    .padding(
                        start = if (index % columnCount == 0) padding else 0.dp,
                        end = if (index % columnCount == 1) padding else 0.dp,
                    )
                    .background(
                        color = theme.backgroundColor,
                        shape = RoundedCornerShape(commonCardRadii()),
                    )
                    .clickable(
                        onClick = remember(vmNav, gson, workDate, model) {
                            // Remembered with vmNav, gson, workDate and the model as keys, so the
                            // click handler is rebuilt only when one of them changes. workDate is
                            // keyed by its State object, not by its current value.
                            ComposeHomepageMainComposeGroupHomeWorkHoursClosure3x3x1x1x1x1x1(
                                vmNav,
                                gson,
                                model,
                                workDate,
                            )
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The accent strip is as tall as the row. Only its left corners are rounded, so it
                // lines up with the card's rounded left edge.
                Box(
                    Modifier
                        .width(resize(4, screenWidth))
                        .height(resize(40, screenWidth))
                        .background(
                            color = theme.iconBackgroundColor,
                            shape = RoundedCornerShape(
                                topStart = commonCardRadii(),
                                bottomStart = commonCardRadii(),
                            )
                        )
                )

                // Gap between the accent strip and the title. The title's weight(1f) then takes
                // the remaining width, which pushes the bold value to the end of the row.
                SpacerInnerHorizontal(resize(7, screenWidth))

                // Title
                ComposeBodyText(
                    modifier = Modifier.weight(1f),
                    text = model.placeholderKey,
                    size = 12,
                    screenWidth = screenWidth,
                )

                // Content
                ComposeBodyText(
                    text = model.content.toString(),
                    size = 13,
                    screenWidth = screenWidth,
                    fontWeight = FontWeight.Bold,
                )

                // Trailing gap that keeps the value clear of the card's right edge.
                SpacerInnerHorizontal(resize(10, screenWidth))
            }
        }
    }
}
