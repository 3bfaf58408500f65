package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composer as n_2
import N.p2_2
import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeScreenHomeMyDrawerHomeMyClosure(
    private val scope: E_2,
    private val drawerState: p2_2,
    private val vmNav: W1.k_2,
    private val vmScaffold: BaseViewModel,
) : Function3<y.C_2, n_2, Int, Unit> {

    override operator fun invoke(columnScope: y.C_2, composer: n_2, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as R.r_2).D()) {
            (composer as R.r_2).R()
            return
        }
        val columnPolicy = y.z_2.a(y.j_2.c, Alignment.Start, composer, 0)
        val composerImpl = composer as R.r_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = composer.materializeModifier(Modifier)
        val uiNode = ComposeUiNode.Companion
        val nodeConstructor = uiNode.Constructor
        val applier = composerImpl.a
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor)
        } else {
            composerImpl.k0()
        }
        val setCompositeKeyHash = A.b_2.p(uiNode, composer, columnPolicy, composer, localMap)
        if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
            r.a_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        val buttonModifier = androidx.compose.foundation.layout.a_2.j(
            d_2.r(
                Modifier,
                resize(24, A.b_2.e(uiNode, composer, materialized, 375), composer, 54, 0)
            ),
            resize(10, 375, composer, 54, 0), 0.0f, 2
        )
        composerImpl.X(-2017731836)
        val invalidated = composerImpl.i(scope) or composerImpl.g(drawerState)
        var onClick = composerImpl.M()
        if (invalidated || onClick === R.m_2.a) {
            val closeDrawer: () -> Unit = { X4.I_2.l(scope, null, { drawerState.b() }, 3) }
            onClick = closeDrawer
            composerImpl.h0(onClick)
        }
        val clickAction = onClick as () -> Unit
        composerImpl.q(false)
        N.P2_2.a(
            clickAction, buttonModifier,
            false, null, null,
            `ComposableSingletons$ComposeScreenHomeMyKt`.`lambda-3`,
            composer, 1572864, 60
        )
        ComposeUerInfo(
            androidx.compose.foundation.layout.a_2.n(
                Modifier,
                resize(25, 375, composer, 54, 0), 0.0f, 2
            ),
            vmNav, 0, null, null,
            `ComposableSingletons$ComposeScreenHomeMyKt`.`lambda-4`,
            `ComposableSingletons$ComposeScreenHomeMyKt`.`lambda-5`,
            composer, 1769472, 28
        )
        ComposeScreenHomeMy(vmNav, vmScaffold, composer, 0, 0)
        composerImpl.q(true)
    }
}
