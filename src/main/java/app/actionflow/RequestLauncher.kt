/*
 * Runs one fetch as a cold flow: FetchFlow emits the repository's response on the IO dispatcher,
 * buffer decouples that producer from collection, and ResponseCollector handles the result in the
 * caller's context. Exceptions thrown upstream of catch go to CatchLambda with mode 0. Anything
 * escaping the chain, such as an exception thrown inside the collector, which catch does not see,
 * falls into the outer try and gets the same reporting.
 */
package app.actionflow

import android.content.Context
import app.model.HttpMethod
import app.paging.ErrorCallback
import app.paging.RequestDispatcher
import app.request.ResponseCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RequestLauncher(
    private val repository: RequestDispatcher,
    private val url: String?,
    private val headers: HashMap<String, String>?,
    private val params: HashMap<String, String>?,
    private val files: ArrayList<Any?>?,
    private val onError: ErrorCallback,
    private val context: Context,
    private val handler: FetchCallback
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            val method = HttpMethod.GET

            // Nothing here runs until collect below starts the flow; collect suspends until the
            // emission has been handled or the flow fails.
            flow {
                FetchFlow(
                    repository,
                    url,
                    headers,
                    params,
                    files
                ).invoke(this)
            }
                .flowOn(Dispatchers.IO)
                .buffer()
                .catch { throwable ->
                    CatchLambda(onError, coroutineScope, repository, 0).invoke(this, throwable)
                }
                .collect(
                    ResponseCollector(
                        handler,
                        context = context,
                        coroutineScope = coroutineScope,
                        holder = repository
                    )
                )
        } catch (e: Throwable) {
            // This mirrors CatchLambda with mode 0: the error callback runs first, then
            // showFailure is called with true.
            onError.invoke(coroutineScope, e)
            repository.showFailure(null, true, e)
        }
    }
}
