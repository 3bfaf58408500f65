/*
 * Hands a response's payload to the merger callback when it is non-null.
 */
package app.actionflow

import com.vallalin.fdwork.model.response.ResponseCommon

internal class ResponseDispatchLambda(
    private val common: ResponseCommon<*>,
    private val merger: suspend (Map<*, *>) -> Unit,
) {
    suspend operator fun invoke() {
        (common.response as HashMap<*, *>?)?.let { merger.invoke(it) }
    }
}
