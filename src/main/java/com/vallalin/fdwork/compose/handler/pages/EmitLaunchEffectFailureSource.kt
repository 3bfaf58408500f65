/*
 * Reports a failed request: the caller's onFailure runs first in the given scope, then the
 * dispatcher shows the failure, with snackError passed as showError.
 */
package com.vallalin.fdwork.compose.handler.pages

import kotlinx.coroutines.CoroutineScope
import app.paging.RequestDispatcher

internal suspend fun emitLaunchEffectFailureSource(
    onFailure: suspend CoroutineScope.(Throwable) -> Unit,
    scope: CoroutineScope,
    throwable: Throwable,
    viewModel: RequestDispatcher,
    snackError: Boolean,
) {
    onFailure(scope, throwable)

    viewModel.showFailure(showError = snackError, error = throwable)
}
