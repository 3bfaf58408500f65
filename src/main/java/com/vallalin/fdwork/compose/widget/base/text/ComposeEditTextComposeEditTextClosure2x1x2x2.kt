package com.vallalin.fdwork.compose.widget.base.text

import com.vallalin.fdwork.model.response.ResponseCommon
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the fetch flow — a no-op.
 */
internal class ComposeEditTextComposeEditTextClosure2x1x2x2 :
    suspend (FlowCollector<ResponseCommon<Any?>>, Throwable) -> Unit {
    /**
     * Fetch errors are swallowed, so a failed request leaves the text and model unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<ResponseCommon<Any?>>, error: Throwable) {
        // no-op
    }
}
