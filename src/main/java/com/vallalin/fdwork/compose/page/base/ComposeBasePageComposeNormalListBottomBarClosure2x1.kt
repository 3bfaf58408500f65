/*
 * Renders ComposeNormalListCRBottomBar from the captured config, scaffold view model and submit
 * callback, so that this bottom bar can be passed wherever a no-argument composable lambda is
 * expected.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.runtime.Composable

import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeBasePageComposeNormalListBottomBarClosure2x1(
    private val configJson: ModelConfigJson,
    private val vmScaffold: BaseViewModel,
    private val doSubmit: (ResponseAction) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ComposeNormalListCRBottomBar(
            configJson = configJson,
            vmScaffold = vmScaffold,
            doSubmit = doSubmit,
        )
    }
}
