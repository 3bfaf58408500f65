/*
 * Constrains the text of a check box row so that it starts after the first reference (the box), is
 * centred vertically in the parent and reaches to the parent's end, with its width taken from the
 * given dimension.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ComposeCheckBoxGroupConstrainLambda(
    private val dimenTextWidth: Dimension,
    private val refs: List<ConstrainedLayoutReference>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.horizontalBias = 0f
        p1.width = dimenTextWidth

        // Margins are plain floats read as dp, so marginTextStart = 8 puts the text 8dp after the
        // box's end. The end margin applies only when hasMarginEnd is set.
        p1.start.linkTo(
            refs[0].end,
            Dp(marginTextStart)
        )

        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)

        p1.end.linkTo(
            p1.parent.end,
            if (hasMarginEnd) Dp(margin) else 0.dp
        )
    }
}
