package app.action

import com.vallalin.fdwork.model.compose.ModelAlertDialog

// Coroutine callback that resets the dialog and fires the completion lambda.
class ResetDialogCallback(
    private val dialog: ModelAlertDialog?,
    private val resetCallback: () -> Any?,
    private val onComplete: () -> Unit,
) {
    /**
     * Runs the dialog reset (skipped when null), then the reset callback, then completion; the
     * reset result is discarded.
     */
    suspend fun invoke(scope: Any?) {
        dialog?.reset()
        resetCallback()
        onComplete()
    }
}
