/*
 * Builds a flow from the request method, action runner, path and batch data and runs its emitting
 * block on the IO dispatcher. Each emitted value is read as a ResponseCommon and sent, on the Main
 * dispatcher, to the closures for either a success or a failure. Errors thrown while collecting
 * are passed to updateErrorData.
 */
package com.vallalin.fdwork.compose.widget.table

import app.actionflow.ActionRequestRunner
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed
 * wherever a suspend CoroutineScope.() -> Unit block is expected.
 */
class ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1(
    private val vmScaffold: BaseViewModel?,
    private val repository: RequestDispatcher,
    private val context: Context?,
    private val keyHintSuccess: String,
    private val keyHintFailed: String,
    private val requestMethod: String,
    private val actionRunner: ActionRequestRunner,
    private val path: String,
    private val requestBatchData: List<Any?>,
    private val modelAlertDialog: ModelAlertDialog?,
    private val onDelete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The catch operator below only sees exceptions from upstream. Exceptions thrown inside
        // collect, such as a failed cast, reach onFailure instead. onFailure reports them through
        // vmScaffold, or through repository.viewModel when vmScaffold is null, and reports nothing
        // when both are null.
        runCatching {
            // flowOn moves only the emitting block to IO. The collect body stays on the caller's
            // dispatcher, so each UI step below switches to Main itself.
            flow(
                ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x1(
                    requestMethod, actionRunner, path, requestBatchData
                )
            ).flowOn(Dispatchers.IO)
                .catch(ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x2(vmScaffold, repository))
                .collect { value ->
                    val response = value as ResponseCommon<*>
                    // Both checks must pass. A response with success true and status 201 takes the
                    // false branch.
                    when (response.success && response.status == 200) {
                        true -> {
                            response.response ?: response.result
                            // The closure built from the dialog and onDelete finishes before the
                            // success-hint closure starts.
                            withContext(
                                Dispatchers.Main,
                                ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x2(modelAlertDialog, onDelete)
                            )
                            withContext(
                                Dispatchers.Main,
                                ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x3(vmScaffold, repository, keyHintSuccess)
                            )
                        }
                        // The failure closure receives the whole response and the context along
                        // with keyHintFailed.
                        false -> {
                            response.status
                            withContext(
                                Dispatchers.Main,
                                ComposeTablesDoFetchDeleteLambdaInlinedSubscribeDeleteDefaultClosure102x1x3x4(
                                    vmScaffold, repository, context, response, keyHintFailed
                                )
                            )
                        }
                    }
                }
        }.onFailure { error ->
            withContext(Dispatchers.Main) {
                (vmScaffold ?: repository.viewModel)?.updateErrorData(error)
            }
        }
    }
}
