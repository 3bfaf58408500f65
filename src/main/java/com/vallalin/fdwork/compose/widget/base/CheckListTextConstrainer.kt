/*
 * Constrains the text reference of a check-list row, applying dimenTextWidth and placing it
 * against the first reference with marginTextStart.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.ConstrainScope
import g0.Dimension
import g0.f_2

internal class CheckListTextConstrainer(
    private val dimenTextWidth: Dimension,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.c(0F)
        constrain.e(dimenTextWidth)
        constrain.d.b(refs[0].f, marginTextStart)
        constrain.e.a(constrain.c.e)
        constrain.g.a(constrain.c.g)
        // The end margin is margin only when hasMarginEnd is true, and zero otherwise.
        constrain.f.b(constrain.c.f, if (hasMarginEnd) margin else 0F)
    }
}
