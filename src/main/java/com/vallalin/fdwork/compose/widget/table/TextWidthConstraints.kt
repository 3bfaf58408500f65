package com.vallalin.fdwork.compose.widget.table

import g0.e_2
import g0.f_2
import g0.t_2

class TextWidthConstraints(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (e_2) -> Unit {
    override fun invoke(scope: e_2) {
        scope.c(0f)
        scope.e(dimenTextWidth)
        scope.d.b(refs[0].f, marginTextStart)
        scope.e.a(scope.c.e)
        scope.g.a(scope.c.g)
        scope.f.b(scope.c.f, if (hasMarginEnd) margin else 0f)
    }
}
