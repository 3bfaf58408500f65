package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composer as n_2
import R.r_2

class ComposeSearchComposeBaseSearchClosure8(
    private val keyTitle: String,
    private val onHidden: () -> Unit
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
        ComposeDragHandleTitle(null, keyTitle, ComposeBaseSearchOnHiddenWrapper(onHidden), composer, 0, 1)
    }
}
