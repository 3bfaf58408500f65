/*
 * Forwards a caught error to the owning runner's view model error data.
 */
package app.actionflow

class ErrorCoroutine(
    private val owner: ActionRequestRunner,
    private val error: Throwable
) {
    suspend fun reportError() {
        owner.viewModel?.updateErrorData(error)
    }
}
