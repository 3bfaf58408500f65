/*
 * Acts as a flow body for a delete request: it picks one of three calls on the runner's api from
 * the method string and emits that call's single result to the collector.
 */
package com.vallalin.fdwork.compose.widget.table

import kotlinx.coroutines.flow.FlowCollector

import app.actionflow.ActionRequestRunner

class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x1(
    private val requestMethod: String,
    private val runner: ActionRequestRunner,
    private val path: String,
    private val requestBatchData: List<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    // Sends the delete request in the form the request method asks for and emits the response
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = when (requestMethod) {
            "POST" -> {
                // Only the first batch entry is sent as the body, and an empty batch sends a null
                // body.
                runner.api.post(path, requestBatchData.firstOrNull() as Map<*, *>?)
            }

            "POST_ARRAY" -> {
                runner.api.postArray(path, requestBatchData)
            }

            else -> {
                // Any other method string falls here, which sends no body and ignores the batch
                // data.
                runner.api.delete(path)
            }
        }

        collector.emit(result)
    }
}
