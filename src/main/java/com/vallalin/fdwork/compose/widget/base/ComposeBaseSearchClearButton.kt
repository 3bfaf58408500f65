package com.vallalin.fdwork.compose.widget.base

import A.b_2
import N.T2_2
import R.B0_2
import androidx.compose.runtime.Composer as n_2
import R.r_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.vallalin.fdwork.template.widget.resize

class ComposeBaseSearchClearButton(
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
        val companion = Modifier.Companion
        val modifier = androidx.compose.foundation.c_2.c(
            androidx.compose.foundation.layout.d_2.r(companion, resize(35, 375, composer, 54, 0)),
            false, null, ComposeBaseSearchClearQuery(onQueryChange), 7
        )
        val policy: MeasurePolicy = y.q_2.e(Alignment.Center, false)
        val composerImpl = composer as r_2
        val keyHash = composerImpl.P
        val localMap: B0_2 = composerImpl.n()
        val materializedModifier = composer.materializeModifier(modifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        // Box layout node: create it on insert, reuse it otherwise
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.k0()
        }
        val setKeyHash = b_2.o(nodeCompanion, composer, policy, composer, localMap)
        if (composerImpl.O || composerImpl.M() != keyHash) {
            r.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val iconModifier = androidx.compose.foundation.layout.d_2.r(
            companion,
            resize(12, b_2.e(nodeCompanion, composer, materializedModifier, 375), composer, 54, 0)
        )
        val vector = L.c_2.a()
        val colorSchemeLocal = N.J_2.a
        T2_2.c(vector, null, iconModifier, ((composer as r_2).l(colorSchemeLocal) as N.I_2).g, composer, 48, 0)
        composerImpl.q(true)
    }
}
