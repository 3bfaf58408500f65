/*
 * Reports a failed request to the caller's onFailure in the given scope, then to the dispatcher's
 * showFailure with the snackError flag.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.paging.RequestDispatcher

suspend fun emitGetFailure(
    onFailure: suspend (CoroutineScope, Throwable) -> Unit,
    scope: CoroutineScope,
    repoModel: RequestDispatcher,
    snackError: Boolean,
    throwable: Throwable
) {
    onFailure(scope, throwable)
    repoModel.showFailure(null, snackError, throwable)
}
