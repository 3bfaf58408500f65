/*
 * Records a failure in shared references by storing the error and clearing the success flag, so
 * callers can read both afterwards.
 */
package app.actionflow

import kotlin.jvm.internal.Ref

class ErrorCaptureLambda(
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val flagRef: Ref.BooleanRef
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        errorRef.element = error
        flagRef.element = false
    }
}
