/*
 * Constraint block for the text reference. It calls c with 0f and e with dimenTextWidth, then
 * links d to refs[0].f with marginTextStart. It also links e and g to the parent reference's
 * matching members with no margin, and f to the parent's f.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

class SelectionTextConstraints(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<e_2, Unit> {
    override fun invoke(constrainScope: e_2) {
        with(constrainScope) {
            c(0f)
            e(dimenTextWidth)
            g_2.b(d, refs[0].f, marginTextStart, 4)
            val parentRef = c
            g_2.a(e, parentRef.e, 0f, 6)
            g_2.a(g, parentRef.g, 0f, 6)
            // The margin applies only when hasMarginEnd is true. Otherwise takeIf gives null and
            // the link gets 0f, e.g. margin 8f with hasMarginEnd false gives 0f.
            val endMargin = margin.takeIf { hasMarginEnd }
            g_2.b(f, parentRef.f, endMargin ?: 0f, 4)
        }
    }
}
