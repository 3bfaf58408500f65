package com.vallalin.fdwork.compose.business.home

import R.m_2
import androidx.compose.runtime.Composer as n_2
import R.r_2
import Z.q_2
import androidx.compose.runtime.snapshots.SnapshotStateList as t_2
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBoxKt
import state.FetchState
import navigation.NavigationViewModel

internal class ComposeHomepageMainComposeGroupHomeCommonUseClosure4(
    internal val fetchState: FetchState,
    internal val updateFetchState: (FetchState) -> Unit,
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
        val state = fetchState
        val composerImpl = composer as r_2
        // Remembered request callback, recreated when updateFetchState changes
        composerImpl.X(-22363764)
        val updateChanged = composerImpl.g(updateFetchState)
        val update = updateFetchState
        var cachedRequest = composerImpl.M()
        if (updateChanged || cachedRequest === m_2.a) {
            cachedRequest = { update(FetchState.FETCHING) }
            composerImpl.h0(cachedRequest)
        }
        val request = cachedRequest as Function0<*>
        composerImpl.q(false)
        ComposeFetchStateAnimBoxKt.ComposeFetchStateAnimBox(
            null, null, state, 0, request, false, false, false,
            q_2.c(
                1609660823,
                ComposeGroupHomeCommonUseContentGridLambda(commonUseHomepageFunction, screenWidth, vmNav, maxCnt),
                composerImpl
            ),
            composerImpl, 100663296, 235
        )
    }
}
