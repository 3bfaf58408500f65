/*
 * Suspend block that reopens the alert dialog by setting its open flag to true, then clears its
 * confirm-dismiss flag.
 */
package app.action

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import kotlinx.coroutines.CoroutineScope

internal class ConfirmDismissLambda(private val dialog: ModelAlertDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        dialog.openAlertDialog.set(true)
        dialog.onConfirmDismiss = false
    }
}
