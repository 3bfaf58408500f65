/*
 * Posts a body to the API on the IO dispatcher and feeds the response to a ResponseCollector2
 * carrying the success and failure texts of the chosen action; request errors are reported through
 * the dispatcher's showFailure.
 */
package app.paging

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun launchProcess(
    body: Any?,
    handler: RequestDispatcher,
    context: Context,
    onComplete: suspend () -> Unit,
    onSuccess: suspend (Any?) -> Unit,
) {
    try {
        // Success and failure texts per action
        val messages = HashMap<String, Pair<String, String>>()
        messages["process"] = "HandleASuccessful" to "ToDealWithFailure"
        messages["creation"] = "SavedSuccessfully" to "SavedFailure"

        val action = "process"

        val flow = flow {
            // A MutableList goes through postList; any other body is cast to a map, so a null or
            // non-map body throws here and the catch below reports it.
            val response = when(body) {
                is MutableList<*> -> handler.api.postList(
                    "/api/login",
                    body,
                    action
                )
                else -> handler.api.postMap(
                    "/api/login",
                    body as Map<String, Any?>,
                    action
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
            .catch { handler.showFailure(error = it) }

        val collector = ResponseCollector2(
            context = context,
            onComplete = onComplete,
            handler = handler,
            messages = messages[action],
            onSuccess = onSuccess
        )

        // The catch covers only the request, so exceptions thrown by the collector's callbacks
        // land in the outer try instead.
        flow.collect(collector)
    } catch (e: Throwable) {
        handler.showFailure(error = e)
    }
}
