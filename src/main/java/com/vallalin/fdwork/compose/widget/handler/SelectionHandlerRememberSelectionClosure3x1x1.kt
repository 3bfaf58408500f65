/*
 * Suspend block that sets the view model's loading flag and then its saving flag to false,
 * ignoring the scope.
 */
package com.vallalin.fdwork.compose.widget.handler

import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope

internal class SelectionHandlerRememberSelectionClosure3x1x1(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.loading.set(false)
        vmSelector.saving.set(false)
    }
}
