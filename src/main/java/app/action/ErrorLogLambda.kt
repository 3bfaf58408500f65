package app.action

import state.FetchState
import log.Logger

// Error handler lambda; kinds 0 and 1 log the error, kind 2 reports the error state to the callback in payload.
class ErrorLogLambda(
    private val kind: Int,
    private val payload: Any?,
) {
    suspend operator fun invoke(receiverScope: Any?, e: Throwable) {
        // Any kind other than 0 or 1 requires payload to be a (FetchState) -> Unit.
        when (kind) {
            0, 1 -> Logger.log("error ============ $e")
            else -> (payload as (FetchState) -> Unit).invoke(FetchState.ERROR)
        }
    }
}
