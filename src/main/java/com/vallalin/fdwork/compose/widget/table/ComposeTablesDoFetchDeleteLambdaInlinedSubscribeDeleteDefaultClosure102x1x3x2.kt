/*
 * Runs in a coroutine scope to clear the dialog, if there is one, and then call the delete
 * callback; the scope itself goes unused.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.CoroutineScope

import com.vallalin.fdwork.model.compose.ModelAlertDialog

class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x2(
    private val dialog: ModelAlertDialog?,
    private val onDelete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset comes first, so the callback runs with the dialog already cleared.
        dialog?.reset()
        onDelete()
    }
}
