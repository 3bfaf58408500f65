/*
 * Holds the state of a suspended fetchIfMissing call and, when resumed, calls it again with itself
 * as the continuation.
 */
package app.compose.lambda

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ResponseCollector.fetchIfMissing]; resumes the call with the stored result.
 */
class StateMachineContinuation(
    val owner: ResponseCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before the call, so fetchIfMissing can read the outcome from this object.
        this.result = result
        // The sign bit is added while the low bits of the label stay as they were.
        stateLabel = stateLabel or Int.MIN_VALUE
        return owner.fetchIfMissing(null, this)
    }
}
