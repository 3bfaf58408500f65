/*
 * Suspend block that sets the view model's saving flag and then its loading flag to false,
 * ignoring the scope.
 */
package com.vallalin.fdwork.compose.widget.handler

import app.usecase.FormViewModel
import kotlinx.coroutines.CoroutineScope

internal class SelectionHandlerRememberSelectionClosure6x1x1x2(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.saving.set(false)
        vmSelector.loading.set(false)
    }
}
