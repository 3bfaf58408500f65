/*
 * Stores a reported failure in the shared refs, so the caller later sees the error and the success
 * flag cleared.
 */
package app.action

import kotlin.jvm.internal.Ref

class ErrorCaptureLambda(
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val successRef: Ref.BooleanRef,
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(throwable: Throwable) {
        errorRef.element = throwable
        successRef.element = false
    }
}
