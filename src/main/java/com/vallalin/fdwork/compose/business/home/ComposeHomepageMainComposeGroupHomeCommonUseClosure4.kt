/*
 * Builds the common-use card body as a composable lambda object that hands fetchState to
 * ComposeFetchStateAnimBox, supplies the common-use grid as its content and routes the box's
 * refresh click into updateFetchState.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.form.ComposeNavigator
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.model.compose.ModelFlex
import state.FetchState

/** The common-use card's body: the functions grid once loaded; a retry sets the state back to fetching. */
internal class ComposeHomepageMainComposeGroupHomeCommonUseClosure4(
    internal val fetchState: FetchState,
    internal val updateFetchState: (FetchState) -> Unit,
    internal val commonUseHomepageFunction: SnapshotStateList<ModelFlex>,
    internal val screenWidth: Int,
    internal val vmNav: ComposeNavigator,
    internal val maxCnt: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeFetchStateAnimBox(
            state = fetchState,
            onClickRefresh = { updateFetchState(FetchState.FETCHING) },
            content = { ComposeGroupHomeCommonUseContentGridLambda(commonUseHomepageFunction, screenWidth, vmNav, maxCnt).invoke() },
        )
    }
}
