/*
 * Suspend block that, when run, assigns a callback to the scaffold view model; the scope it
 * receives is not used.
 */
package com.vallalin.fdwork.compose.page.config

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import log.Logger
import app.state.RefreshState
import app.config.form.ConfigViewModel

internal class ComposePageConfigJsonDetailComposePageContentConfigJsonDetailClosure3x1x1(
    private val vmScaffold: ConfigViewModel,
    private val vmPageState: MutableState<out BaseViewModel?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The callback reads vmPageState only when it fires, so it updates whichever page view model
     * is current then, and does nothing while that value is null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Lets the scaffold put the current page back into the fetching state
        vmScaffold.callback = {
            Logger.log("onHandle ======================================= ")
            vmPageState.value?.updateRefreshState(RefreshState.FETCHING)
        }
    }
}
