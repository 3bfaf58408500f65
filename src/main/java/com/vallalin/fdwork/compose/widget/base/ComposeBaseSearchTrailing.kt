package com.vallalin.fdwork.compose.widget.base

import N.c5_2
import androidx.compose.runtime.Composer as n_2
import R.r_2

class ComposeBaseSearchTrailing(
    private val textQuery: String,
    private val onQueryChange: (String) -> Unit
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        // Clear button only while there is a query
        if (textQuery.isNotEmpty()) {
            R.e_2.a(
                c5_2.a.b(U1.d_2.c),
                Z.q_2.c(204974061, ComposeBaseSearchClearButton(onQueryChange), composer),
                composer,
                56
            )
        }
    }
}
