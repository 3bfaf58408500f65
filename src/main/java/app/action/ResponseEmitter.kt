/*
 * Ends a request flow from state held in two refs: it either rethrows the recorded error or emits
 * one ResponseCommon that carries only the success flag.
 */
package app.action

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseEmitter(
    private val successRef: Ref.BooleanRef,
    private val errorRef: Ref.ObjectRef<Throwable?>,
) {
    suspend operator fun invoke(collector: FlowCollector<ResponseCommon<*>>) {
        // A recorded error is only rethrown when the request did not succeed
        errorRef.element?.let {
            if (successRef.element) null else it
        }?.let {
            throw it
        }

        // This is reached when no error was recorded or success is set, so a plain failure with no
        // error is emitted as a value, not thrown.
        ResponseCommon<Any>()
            .also { it.success = successRef.element }
            .let { collector.emit(it) }
    }
}
