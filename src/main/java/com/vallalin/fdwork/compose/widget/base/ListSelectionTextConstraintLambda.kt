package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

class ListSelectionTextConstraintLambda(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Dp,
    private val margin: Dp,
    private val hasMarginEnd: Boolean,
) : (e_2) -> Unit {
    override fun invoke(p1: e_2) {
        p1.apply {
            c(0f)
            e(dimenTextWidth)
            // link the text after the check box, then to the parent's top, bottom and end
            g_2.b(d, refs[0].f, marginTextStart, 4)
            g_2.a(e, c.e, 0f, 6)
            g_2.a(g, c.g, 0f, 6)
            // The end margin applies only with hasMarginEnd, otherwise the text reaches the
            // parent's end.
            g_2.b(f, c.f, if (hasMarginEnd) margin else 0.dp, 4)
        }
    }
}
