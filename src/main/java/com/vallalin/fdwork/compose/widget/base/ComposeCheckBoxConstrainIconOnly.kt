/*
 * Constraint block for refs[0] when ComposeCheckBoxConstraintSet takes the branch without text.
 */
package com.vallalin.fdwork.compose.widget.base

import f1.e_2
import f1.g_2

// This code is created by ComposeCheckBox

object ComposeCheckBoxConstrainIconOnly : Function1<e_2, Unit> {

    /**
     * Unlike ComposeCheckBoxConstrainIcon, this block first calls d(0f) and also links f to c.f.
     */
    override fun invoke(constraint: e_2) {
        with(constraint) {
            d(0f)

            g_2.b(d, c.d, 0f, 6)
            g_2.a(e, c.e, 0f, 6)
            g_2.a(g, c.g, 0f, 6)
            g_2.b(f, c.f, 0f, 6)
        }
    }
}
