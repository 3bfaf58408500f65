/*
 * Turns the shared error and success references into a flow result. It rethrows the stored error
 * when success is false. Otherwise it emits one ResponseCommon carrying the success flag, so a
 * false flag with no stored error still emits.
 */
package app.actionflow

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ResponseEmitLambda(
    private val error: Ref.ObjectRef<Throwable?>,
    private val success: Ref.BooleanRef
) : suspend (FlowCollector<ResponseCommon<Any>>) -> Unit {
    override suspend operator fun invoke(value: FlowCollector<ResponseCommon<Any>>) {
        // a captured error is only rethrown when the request did not succeed
        error.element?.takeIf { !success.element }?.let { throw it }
        value.emit(
            ResponseCommon<Any>().apply {
                this.success = this@ResponseEmitLambda.success.element
            }
        )
    }
}
