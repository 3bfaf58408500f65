package app.runner

import app.database.ViewModelScope
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Starts the work undispatched on the caller's interceptor and blocks until its result is available.
 */
class RunBlockingLambda(
    private val scope: ViewModelScope,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        // Throws if the scope has no interceptor.
        val continuationInterceptor = coroutineScope.coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<Any?>()
        // UNDISPATCHED runs DismissHandler on this thread until its first suspension.
        // DismissHandler is given deferred and scope.
        GlobalScope.launch(
            continuationInterceptor,
            CoroutineStart.UNDISPATCHED,
            DismissHandler(deferred, scope),
        )
        // Keep waiting if the blocking wait is interrupted before completion
        while (!deferred.isCompleted) {
            try {
                // Blocks on the same interceptor until deferred completes.
                return runBlocking(continuationInterceptor, DeferredAwaitLambda(deferred))
            } catch (ie: InterruptedException) {
            }
        }
        // Reached only once deferred has completed. A failure is rethrown here.
        return deferred.getCompleted()
    }
}
