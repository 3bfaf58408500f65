/*
 * Fills the search bar's trailing slot. When textQuery is empty it emits nothing; otherwise it
 * shows SelectorSearchClearIcon inside R.e_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import N.c5_2
import R.Composer
import R.MutableState

class SelectorSearchTrailing(
    private val textQuery: String,
    private val textQueryDelegate: MutableState<String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unchanged: Int) {
        if (unchanged and 3 != 2 || !composer.skipping) {

            // This checks the string captured when the object was built, not the live value in
            // textQueryDelegate.
            if (textQuery.isNotEmpty()) {

                R.e_2.a(
                    c5_2.a.b(U1.d_2.c),
                    Z.q_2.c(
                        204974061,
                        SelectorSearchClearIcon(textQueryDelegate),
                        composer
                    ),
                    composer,
                    56
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
