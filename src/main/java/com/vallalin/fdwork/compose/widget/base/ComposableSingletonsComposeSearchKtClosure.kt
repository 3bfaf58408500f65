package com.vallalin.fdwork.compose.widget.base

import N.J_2
import N.T2_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.template.widget.resize

/**
 * Being an object, one stateless instance serves every caller expecting composable content, with
 * no per-call lambda allocation.
 */
internal object ComposableSingletonsComposeSearchKtClosure : @Composable () -> Unit {

    // Search icon sized relative to a 375-wide design, tinted from the theme's color local.
    @Composable
    override fun invoke() {
        T2_2.c(
            L.j_2.a(),
            null,
            d_2.r(Modifier, 15.resize(375)),
            J_2.a.current.g,
        )
    }
}
