/*
 * Constrains the text beside the check box, which is refs[0], using the given width, start margin
 * and optional end margin.
 */
package com.vallalin.fdwork.compose.widget.base.check

import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

internal class ComposeCheckBoxConstrainText(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (e_2) -> Unit {
    override fun invoke(constrainScope: e_2) {
        constrainScope.run {
            // horizontal bias and width
            c(0.0f)
            e(dimenTextWidth)
            // start follows the end of the check box
            g_2.b(d, refs[0].f, marginTextStart, 4)
            g_2.a(e, c.e, 0.0f, 6)
            g_2.a(g, c.g, 0.0f, 6)
            // hasMarginEnd false gives an end margin of 0f; margin 8f becomes 8f only when
            // hasMarginEnd is true.
            g_2.b(f, c.f, if (hasMarginEnd) { margin } else { 0f }, 4)
        }
    }
}
