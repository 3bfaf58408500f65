/*
 * Finishes an action dialog after its request: on failure it re-enables the dialog on the main
 * thread. On success it first removes the action's name from the view model's action set when the
 * request finishes the action, then resets the dialog and calls onSuccess on the main thread.
 */
package app.actionflow

import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionDialogHandler(
    private val action: ResponseAction?,
    private val runner: ActionRequestRunner,
    private val dialog: ModelAlertDialog?,
    private val onSuccess: () -> Unit
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(success: Boolean) {
        if (!success) {
            withContext(
                Dispatchers.Main
            ) {
                DialogEnableLambda(dialog).invoke(this)
            }
            return
        }
        if (action?.request?.finishAction == true) {
            runner.viewModel?.actionMap?.value?.let { flowMap ->
                val eventFinished = hashSetOf<String>().apply { addAll(flowMap) }.apply {
                    action.name?.let { remove(it) }
                }
                withContext(Dispatchers.Main) {
                    runner.viewModel?.actionMap?.value = eventFinished
                }
            }
        }
        withContext(
            Dispatchers.Main
        ) {
            DialogResetCallback(
                dialog,
                onSuccess
            ).invoke(this)
        }
    }
}
