/*
 * Constraint block applied to the text reference beside a checkbox, setting that scope from the
 * stored width dimension and margins, with marginTextStart passed along with refs[0].
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import g0.ConstrainScope
import g0.ConstrainedLayoutReference
import g0.Dimension
import g0.g_2

class CheckBoxConstraintBlock(
    private val dimenTextWidth: Dimension,
    private val refs: List<ConstrainedLayoutReference>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.c(0f)
        scope.e(dimenTextWidth)
        // Only refs[0] is read here, so the list needs at least one entry or this throws
        // IndexOutOfBoundsException.
        g_2.b(scope.d, refs[0].f, marginTextStart, 4)
        g_2.a(scope.e, scope.c.e, 0f, 6)
        g_2.a(scope.g, scope.c.g, 0f, 6)
        // the end margin only applies when requested
        g_2.b(scope.f, scope.c.f, if (hasMarginEnd) margin else 0f, 4)
    }
}
