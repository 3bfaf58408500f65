/*
 * Constrain block for the text reference. It passes 0.0f to c and dimenTextWidth to e. It links
 * one side to refs[0] with marginTextStart, and links the rest to c's matching members.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

internal class SearchTextWidthConstraint(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Dp,
    private val margin: Dp,
    private val hasMarginEnd: Boolean
) : Function1<e_2, Unit> {

    override fun invoke(constrain: e_2) {
        with(constrain) {
            c(0.0f)
            e(dimenTextWidth)
            g_2.b(d, refs[0].f, marginTextStart, 4)
            // These two links always use a 0.dp margin.
            g_2.a(e, c.e, 0.dp, 6)
            g_2.a(g, c.g, 0.dp, 6)
            // The margin applies only when hasMarginEnd is true. For example, margin 8.dp with
            // hasMarginEnd false links with 0.dp.
            g_2.b(f, c.f, margin.takeIf { hasMarginEnd } ?: 0.dp, 4)
        }
    }
}
