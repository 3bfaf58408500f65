/*
 * Resets the given dialog, if any, then calls onSuccess, which runs even when the dialog is null.
 */
package app.actionflow

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import kotlinx.coroutines.CoroutineScope

class DialogResetCallback(
    private val dialog: ModelAlertDialog?,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        dialog?.reset()
        onSuccess.invoke()
    }
}
