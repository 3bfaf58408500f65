/*
 * Suspend block that passes the captured config model to the scaffold view model when run; the
 * coroutine scope it receives is not used.
 */
package com.vallalin.fdwork.compose.page.config

import com.vallalin.fdwork.model.config.ModelConfigJson
import kotlinx.coroutines.CoroutineScope
import app.config.form.ConfigViewModel

internal class ComposePageConfigJsonDetailComposePageContentConfigJsonDetailClosure5x1x1(
    private val vmScaffold: ConfigViewModel,
    private val configJson: ModelConfigJson
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmScaffold.updateViewModel(configJson)
    }
}
