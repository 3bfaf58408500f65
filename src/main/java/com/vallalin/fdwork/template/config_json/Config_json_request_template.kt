package com.vallalin.fdwork.template.config_json

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Runs the request chain [info]: its request ([RequestInfo.req], else [info] itself) when it has a url and its
 * condition holds, with the url, params (in their configured order) and query arranged from [requestForm] and the
 * page's config map, its answer stored by [ConfigJsonRequestTemplateStartRequestsClosure6]; then its
 * [RequestInfo.reqs], together ("async") or one after another. A failure goes to [onFailure] on the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun startRequests(
    model: BaseViewModel,
    vmNav: ComposeNavigator,
    context: Context,
    gson: Gson,
    api: ApiService,
    info: RequestInfo,
    requestForm: Map<String, Any?> = HashMap(),
    processType: String? = null,
    actionSubmit: ResponseAction? = null,
    onFailure: suspend (Throwable) -> Unit = {},
) {
    try {
        val req = info.req ?: info
        val url = arrangeConfigString(req.url, model.configJsonMap, requestForm, gson = gson)
        val condition = req.condition
        if (!url.isNullOrEmpty() && (condition.isNullOrEmpty() || findConditionMatches(condition, requestForm, model.configJsonMap))) {
            val params = arrangeConfigMap(req.params as? Map<String, Any?>, model.configJsonMap, requestForm, gson = gson)
                ?.toSortedMap(ConfigJsonRequestTemplateStartRequestsClosure4x4x2(req))
            val query = arrangeConfigMap(req.query as? Map<String, Any?>, model.configJsonMap, requestForm, gson = gson)
            flow { emit(api.request(url, query, params.orEmpty())) }
                .flowOn(Dispatchers.IO)
                .collect(ConfigJsonRequestTemplateStartRequestsClosure6(context, AtomicReference(url), model, req))
        }
        val reqs = info.reqs.orEmpty()
        if (info.reqsType == "async") {
            coroutineScope {
                reqs.map { async { startRequests(model, vmNav, context, gson, api, it, requestForm, processType, actionSubmit, onFailure) } }
                    .awaitAll()
            }
        } else {
            reqs.forEach { startRequests(model, vmNav, context, gson, api, it, requestForm, processType, actionSubmit, onFailure) }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main, ConfigJsonRequestTemplateStartRequestsClosure5x1(onFailure, e))
    }
}
