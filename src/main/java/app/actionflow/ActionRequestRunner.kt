/*
 * Runs the requests behind a form action, and loads detail-page records, on top of
 * RequestDispatcher. launchActions disables the dialog and sends each batch on the IO dispatcher
 * through RequestFlowLambda, keeping the last emitted response. It then hands the outcome to an
 * ActionDialogHandler, which restores the dialog on the main thread. fetchDetail only starts a
 * DetailLoader in the given scope and returns its Job.
 */
package app.actionflow

import android.content.Context
import api.ApiService
import app.action.RequestFlowLambda
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import exception.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import app.config.form.ConfigViewModel
import app.form.ComposeNavigator
import app.usecase.ConfigJsonFormModel
import com.google.gson.Gson
import com.vallalin.fdwork.model.config.ModelConfigJson

class ActionRequestRunner(
    model: BaseViewModel?,
    api: ApiService
) : RequestDispatcher(model, api) {

    /**
     * Sends an action's request to [jsonName]: all of [requestBatchData] in one array when
     * [isRequestOnlyThisData], else one request per record; then the snack and [onSuccess] or the error.
     */
    fun launchActions(
        model: BaseViewModel?,
        context: Context,
        scope: CoroutineScope,
        jsonName: String?,
        requestBatchData: List<Any?>,
        dialog: ModelAlertDialog?,
        action: ResponseAction?,
        isRequestOnlyThisData: Boolean,
        isDashType: Boolean,
        onSuccess: () -> Unit,
        onResult: (Any?) -> Unit
    ) {
        // With no endpoint name nothing is sent, and the dialog is reset at once rather than left
        // disabled.
        if (jsonName.isNullOrEmpty()) {
            dialog?.reset()
            return
        }

        // The dialog stays disabled until the handler re-enables it on failure or resets it on
        // success.
        dialog?.enabled?.set(false)

        val callback = ActionDialogHandler(
            action,
            this,
            dialog,
            onSuccess
        )

        scope.launch(Dispatchers.IO) {
            // Example: three records give one request holding all three when isRequestOnlyThisData
            // is true, and three one-record requests otherwise. An empty list with the flag off
            // gives no requests, so the success path runs with onResult(null).
            val requests = if (isRequestOnlyThisData) listOf(requestBatchData) else requestBatchData.map { listOf(it) }
            try {
                var last: ResponseCommon<*>? = null
                for (items in requests) {
                    val method = if (isRequestOnlyThisData) "POST_ARRAY" else "POST"
                    RequestFlowLambda(method, this@ActionRequestRunner, jsonName, items)
                        .invoke(FlowCollector { last = it as ResponseCommon<*> })
                    val response = last
                    // A missing response, success false, or any status other than 200 stops the
                    // loop; requests already sent are not undone. An empty message falls back to
                    // the fixed key.
                    if (response == null || !response.success || response.status != 200) {
                        throw ApiException(response?.msg?.takeIf { it.isNotEmpty() } ?: "ToDealWithFailure")
                    }
                }
                withContext(Dispatchers.Main) {
                    (model ?: viewModel)?.updateSnackContent("HandleASuccessful")
                    // The result comes only from the last request: response is used, and result is
                    // used when response is null.
                    onResult(last?.response ?: last?.result)
                }
                callback(true)
            } catch (e: Throwable) {
                // The failure is shown through the given model, or through the runner's own
                // viewModel when that model is null.
                showFailure(model ?: viewModel, error = e)
                callback(false)
            }
        }
    }

    /** Loads the record of a detail page ([DetailLoader]) while its page model is fetching */
    fun fetchDetail(
        vmNav: ComposeNavigator,
        context: Context,
        scope: CoroutineScope,
        vmPage: ConfigJsonFormModel?,
        vmPageDetail: ConfigViewModel?,
        gson: Gson,
        configJson: ModelConfigJson,
        processType: String,
    ): Job? {
        // Without a page model no loader starts, and null is returned instead of a Job.
        val page = vmPage ?: return null
        return scope.launch(Dispatchers.IO) {
            with(DetailLoader(context, vmNav, configJson, this@ActionRequestRunner, gson, vmPageDetail, page)) {
                invokeSuspend()
            }
        }
    }
}
