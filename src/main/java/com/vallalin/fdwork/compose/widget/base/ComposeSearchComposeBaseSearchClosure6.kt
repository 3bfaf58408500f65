package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composer as n_2
import R.r_2
import y.C_2

object ComposeSearchComposeBaseSearchClosure6 : (C_2, n_2, Int) -> Unit {
    override fun invoke(scope: C_2, composer: n_2, changed: Int) {
        // Empty slot: opens and closes its own group
        val composerImpl = composer as r_2
        composerImpl.X(609612701)
        composerImpl.q(false)
    }
}
