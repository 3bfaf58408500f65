package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composer as n_2
import R.r_2
import y.C_2

class ComposeSearchComposeBaseSearchClosure9x1x1x3(
    private val searchContent: (C_2, n_2, Int) -> Unit
) : (C_2, n_2, Int) -> Unit {
    override fun invoke(searchBar: C_2, composer: n_2, changed: Int) {
        var dirty = changed
        // Record whether the scope changed when the caller did not say
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as r_2).g(searchBar)) 4 else 2
        }
        if ((dirty and 0x13) == 18) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        searchContent(searchBar, composer, dirty and 14)
    }
}
