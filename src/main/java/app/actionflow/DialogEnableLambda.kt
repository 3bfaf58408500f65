/*
 * Re-enables the given dialog; a null dialog or a null enabled flag makes the call do nothing.
 */
package app.actionflow

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import kotlinx.coroutines.CoroutineScope

class DialogEnableLambda(
    private val dialog: ModelAlertDialog?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        dialog?.enabled?.set(true)
    }
}
