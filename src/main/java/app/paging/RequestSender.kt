/*
 * Turns one RequestInfo into one API call and emits the response into a Flow. Map params are
 * copied and, when a view model exists, passed through convertMapInfoRecursive. The raw URL is
 * stored in resultRef before its config placeholders are replaced. The output type then picks the
 * array, int or object endpoint family, and the HTTP method picks query, PUT or body form.
 */
package app.paging

import android.net.Uri
import api.ApiService
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.convertMapInfoRecursive
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Sends API request
 */
internal class RequestSender(
    private val requestInfo: RequestInfo,
    private val repository: RequestDispatcher,
    private val apiClient: ComposeNavigator,
    private val resultRef: Ref.ObjectRef<String>,
    private val url: String,
    private val fallbackInfo: RequestInfo,
    private val api: ApiService,
    private val defaultParams: Map<String, Any?>
) {
    suspend fun run(collector: FlowCollector<ResponseCommon<*>>) {
        // The copy keeps requestInfo.params itself unchanged. Params that are not a map pass
        // through as they are.
        val params = if (requestInfo.params is Map<*, *>) {
            HashMap(requestInfo.params as Map<String, Any?>).let { map->
                repository.viewModel?.let { convertMapInfoRecursive(it, apiClient, map) }
                map
            }
        } else {
            requestInfo.params
        }
        // resultRef gets the URL before replacement; if arrangeConfigString returns null, the raw
        // URL is used for the call.
        resultRef.element = url
        val replacedUrl =
            arrangeConfigString(url, repository.viewModel?.configJsonMap, repository.viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any>) ?: url

        // The request's own outputType wins, and fallbackInfo's is used only when it is null. Any
        // other value, including null, takes the object branch.
        val type =
            requestInfo.outputType ?: fallbackInfo.outputType
        val method = requestInfo.method
        val result: ResponseCommon<*> = when (type) {
            "array" -> {
                // Any method starting with GET sends only the query parameters split from the URL
                // and ignores params. A null method becomes empty and never matches.
                if (Regex("GET.*").matches(method.orEmpty())) {
                    val pair = splitUri(replacedUrl)
                    api.getArrayByQuery(pair.first, pair.second)
                } else if (params is Map<*, *>) {
                    api.requestArray(replacedUrl, params as Map<String, Any?>)
                } else {
                    api.requestArray(replacedUrl, defaultParams)
                }
            }
            "int" -> {
                if (Regex("GET.*").matches(method.orEmpty())) {
                    val pair = splitUri(replacedUrl)
                    api.getIntByQuery(pair.first, pair.second)
                } else if (params is Map<*, *>) {
                    api.requestInt(replacedUrl, params as MutableMap<String, Any?>)
                } else {
                    api.requestInt(replacedUrl, defaultParams)
                }
            }
            else -> {
                if (Regex("GET.*").matches(method.orEmpty())) {
                    val pair = splitUri(replacedUrl)
                    api.getObjectByQuery(pair.first, pair.second)
                } else if (Regex("PUT.*").matches(method.orEmpty())) {
                    // PUT sends params as the body only when they are a MutableMap; otherwise it
                    // sends a mutable copy of defaultParams.
                    api.putRequest(replacedUrl, body = (params as? MutableMap<String, Any?>) ?: defaultParams.toMutableMap())
                } else if (params is Map<*, *>) {
                    api.requestObject(replacedUrl, params as Map<String, Any?>)
                } else {
                    api.requestObject(replacedUrl, defaultParams)
                }
            }
        }
        collector.emit(result)
    }

    /**
     * Example: "/items?page=2&size=10" gives ("/items", {page="2", size="10"}). All values are
     * strings, and a repeated name keeps only its first value. A null path falls back to the whole
     * url.
     */
    fun splitUri(url: String): Pair<String, HashMap<String, Any?>> {
        val uri = Uri.parse(url)
        val map: HashMap<String, Any?> = HashMap()
        for (queryParameterName in uri.queryParameterNames) {
            map[queryParameterName] = uri.getQueryParameter(queryParameterName)
        }

        return (uri.path ?: url) to map
    }
}
