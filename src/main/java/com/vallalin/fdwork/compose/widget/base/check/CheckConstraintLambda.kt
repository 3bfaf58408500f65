/*
 * Builds a constraint block that ties an element's start, top, end and bottom to four guide
 * anchors, with horizontal bias 0 so any spare width stays after it.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal fun checkConstraint(
    guideS: ConstraintLayoutBaseScope.VerticalAnchor,
    guideT: ConstraintLayoutBaseScope.HorizontalAnchor,
    guideE: ConstraintLayoutBaseScope.VerticalAnchor,
    guideB: ConstraintLayoutBaseScope.HorizontalAnchor,
): ConstrainScope.() -> Unit = {
    horizontalBias = 0f
    start.linkTo(guideS)
    top.linkTo(guideT)
    end.linkTo(guideE)
    bottom.linkTo(guideB)
}
