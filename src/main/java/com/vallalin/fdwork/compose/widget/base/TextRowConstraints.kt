/*
 * Applies one element's constraints: calls c with 0f and sets dimenTextWidth through e, then links
 * four anchors, adding marginTextStart on the first link.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

class TextRowConstraints(
    private val dimenTextWidth: t_2,
    private val refs: List<Any?>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (e_2) -> Unit {

    override fun invoke(constrainScope: e_2) {
        constrainScope.c(0.0f)
        constrainScope.e(dimenTextWidth)
        // Anchored to the first reference and to the parent; end margin only when requested
        g_2.b(constrainScope.d, (refs[0] as f_2).f, marginTextStart, 4)
        g_2.a(constrainScope.e, constrainScope.c.e, 0.0f, 6)
        g_2.a(constrainScope.g, constrainScope.c.g, 0.0f, 6)
        // Example: margin 16f with hasMarginEnd false passes 0f.
        g_2.b(constrainScope.f, constrainScope.c.f, if (hasMarginEnd) margin else 0.0f, 4)
    }
}
