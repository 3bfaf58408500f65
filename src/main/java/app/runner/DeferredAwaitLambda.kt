/*
 * Suspends until the wrapped deferred completes, then returns its value or rethrows its failure.
 */
package app.runner

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Awaits the result of [deferred].
 */
class DeferredAwaitLambda(
    private val deferred: CompletableDeferred<Any?>,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? = deferred.await()
}
