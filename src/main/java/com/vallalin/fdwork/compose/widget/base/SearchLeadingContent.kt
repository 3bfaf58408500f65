/*
 * Supplies slot content that shows the clear icon built by ClearIconContent, but only while the
 * captured query text is non-empty.
 */
package com.vallalin.fdwork.compose.widget.base

import N.c5_2
import R.e_2
import R.n_2
import R.o0_2
import R.r_2
import U1.d_2
import Z.q_2

internal class SearchLeadingContent(
    private val textQuery: String,
    private val textQueryDelegate: o0_2<String>,
) : (n_2, Int) -> Unit {
    override fun invoke(it: n_2, changed: Int) {
        if (changed and 0x3 == 0x2 && (it as r_2).D()) {
            it.R()
        } else {
            // textQuery is the value captured when this object was built, so the icon appears only
            // after a non-empty query has been captured.
            if (textQuery.isNotEmpty()) {
                e_2.a(
                    c5_2.a.b(d_2.c),
                    q_2.c(204974061, ClearIconContent(textQueryDelegate), it),
                    it,
                    56
                )
            }
        }
    }
}
