/*
 * Constrains the cell text: it is placed after the checkbox, vertically centered in the parent,
 * and held at the start of its horizontal span.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.constraintlayout.compose.ConstrainScope as e_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as f_2
import androidx.constraintlayout.compose.Dimension as t_2
import androidx.compose.ui.unit.dp

class TextWidthConstraints(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (e_2) -> Unit {
    override fun invoke(scope: e_2) {
        // A bias of 0 keeps the text at the start when its width is narrower than the span between
        // its start and end links.
        scope.horizontalBias = 0f
        scope.width = dimenTextWidth
        scope.start.linkTo(refs[0].end, marginTextStart.dp)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // The end margin applies only with hasMarginEnd; for example, margin 8 with false gives
        // 0dp.
        scope.end.linkTo(scope.parent.end, (if (hasMarginEnd) margin else 0f).dp)
    }
}
