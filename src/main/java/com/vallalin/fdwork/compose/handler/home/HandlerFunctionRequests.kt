package com.vallalin.fdwork.compose.handler.home

import android.content.Context
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.compose.ModelFlex
import exception.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves the user's common-use function [codes] (in their order) on the server, then calls [onSuccess];
 * a failure is shown through the dispatcher's view model.
 */
suspend fun RequestDispatcher.saveCommonUseCodes(
    scope: CoroutineScope,
    context: Context?,
    codes: List<String>,
    onSuccess: () -> Unit,
) {
    runCatching { api.postList("/api/common/usercustomsetting/commonly/used/feature/save", codes) }
        .onSuccess { if (it.success) onSuccess() else showFailure(error = ApiException(it.msg)) }
        .onFailure { showFailure(error = it) }
}

/** The function groups of the catalogue (each with its functions), handed to [onResult] on the main thread. */
fun RequestDispatcher.fetchTodoList(context: Context, scope: CoroutineScope, onResult: (List<ModelFlex>) -> Unit) {
    scope.launch(Dispatchers.IO) {
        runCatching { loadFunctionCatalogue(context).flatMap { it.children.orEmpty() } }
            .onSuccess { withContext(Dispatchers.Main) { onResult(it) } }
            .onFailure { showFailure(error = it) }
    }
}
