package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composer as n_2
import R.r_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoDataKt
import com.vallalin.fdwork.compose.widget.function.ComposeHomepageGridFunctionsKt
import com.vallalin.fdwork.template.widget.View_templateKt
import navigation.NavigationViewModel

internal class ComposeGroupHomeCommonUseContentGridLambda(
    internal val commonUseHomepageFunction: t_2<*>,
    internal val screenWidth: Int,
    internal val vmNav: NavigationViewModel,
    internal val maxCnt: Int,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as r_2
            if (composerImpl.D()) {
                composerImpl.R()
                return
            }
        }
        if (commonUseHomepageFunction.isEmpty()) {
            val composerImpl = composer as r_2
            composerImpl.X(-2111573303)
            ComposeNoDataKt.ComposeNoData(
                null,
                d_2.v(Modifier, View_templateKt.resize(100, screenWidth, composerImpl, 6, 0)),
                null, null, null, null,
                `ComposableSingletons$ComposeHomepageMainKt`.INSTANCE.`getLambda_1$app_prodRelease`(),
                composerImpl, 1572864, 61
            )
            composerImpl.q(false)
        } else {
            val composerImpl = composer as r_2
            composerImpl.X(-2111200559)
            val list = commonUseHomepageFunction.take(maxCnt).toMutableList()
            ComposeHomepageGridFunctionsKt.ComposeHomepageGridFunctions(vmNav, list, 0, 0, composerImpl, 0, 12)
            composerImpl.q(false)
        }
    }
}
