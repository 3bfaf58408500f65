/*
 * Runs startRequests for one submission under a 2000 ms timeout and reports a timeout through
 * onFailure. withTimeoutOrNull returns "OK" when startRequests completes, and when time runs out
 * it returns null and cancels the unfinished work. Exceptions thrown by startRequests itself
 * propagate out of invoke.
 */
package com.vallalin.fdwork.template.config_json

import android.content.Context
import api.ApiService
import com.vallalin.fdwork.MainActivity
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class ConfigJsonRequestTemplateStartRequestsClosure3x1x1(
    private val data: List<Job>,
    private val model: BaseViewModel,
    private val vmNav: ComposeNavigator,
    private val context: Context,
    private val gson: JsonParser,
    private val api: ApiService,
    private val info: RequestInfo,
    private val requestForm: Map<String, Any?>,
    private val processType: String,
    private val actionSubmit: ResponseAction,
    private val onFailure: suspend (Throwable?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null result means the requests did not finish within the timeout
        val result = withTimeoutOrNull(2000) {
            startRequests(model, vmNav, context, gson, api, info, requestForm, processType, actionSubmit, onFailure)
            "OK"
        }

        // onFailure(null) is called only when all three conditions hold: the requests timed out,
        // the data job list is non-empty, and the context is a MainActivity. The call runs on the
        // main dispatcher.
        if (result == null && data.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                if (context is MainActivity) {
                    onFailure(null)
                }
            }
        }

    }
}
