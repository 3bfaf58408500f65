/*
 * Constraint block for the text reference. It places d after the icon's f anchor and links e and g
 * to c.
 */
package com.vallalin.fdwork.compose.widget.base

import f1.e_2
import f1.f_2
import f1.g_2
import f1.p_2

// This code is created by ComposeCheckBox

class ComposeCheckBoxConstrainText(
    private val dimenTextWidth: p_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean) : Function1<e_2, Unit> {
    
    override fun invoke(constraint: e_2) {
        with(constraint) {
            d(0f)
            // The width comes from the dimenTextWidth passed in by ComposeCheckBoxConstraintSet.
            f(dimenTextWidth)

            // This needs refs to be non-empty, because refs[0] is the icon reference.
            g_2.b(d, refs[0].f, marginTextStart, 4)
            g_2.a(e, c.e, 0f, 6)
            g_2.a(g, c.g, 0f, 6)
            // With margin 8f, hasMarginEnd true gives 8f and false gives 0f.
            g_2.b(f, c.f, if (hasMarginEnd) margin else 0f, 4)
        }
    }
}
