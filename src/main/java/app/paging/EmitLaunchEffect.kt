package app.paging

import android.content.Context
import com.google.gson.Gson
import com.vallalin.fdwork.R
import exception.ApiException
import formatting.ErrorFormatter
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

// Sends [input] to the path [api] with [method] and hands the response body, read as a [T], to [onSuccess];
// a failed response is thrown as an ApiException (with a context) and, like any failure, goes to [onFailure]
// and is shown by the dispatcher.
suspend inline fun <reified T : Any> RequestDispatcher.emitLaunchEffect(
    scope: CoroutineScope,
    context: Context?,
    method: HttpMethod,
    api: String,
    input: Map<String, Any> = emptyMap(),
    query: Map<String, Any> = emptyMap(),
    inputArray: List<Any> = emptyList(),
    snackError: Boolean = true,
    noinline onSuccess: suspend (CoroutineScope, T) -> Unit,
    noinline onFailure: suspend (CoroutineScope, Throwable) -> Unit = { _, _ -> },
) {
    val dispatcher = this
    flow {
        emit(
            when (method) {
                HttpMethod.GET -> dispatcher.api.get(api, query)
                HttpMethod.POST -> dispatcher.api.request(api, query, input)
                HttpMethod.PUT -> dispatcher.api.postArray(api, inputArray)
                else -> dispatcher.api.post(api, input)
            }
        )
    }.catch { e ->
        withContext(Dispatchers.Main) {
            onFailure(scope, e)
            dispatcher.showFailure(null, snackError, e)
        }
    }.collect { value ->
        if (value.success && value.status == 200) {
            val gson = Gson()
            val body = (value.response ?: value.result)?.let { gson.fromJson(gson.toJson(it), T::class.java) }
            if (body != null) onSuccess(scope, body)
        } else if (context != null) {
            val e = ApiException(
                value.msg?.takeIf { it.isNotEmpty() }
                    ?: ErrorFormatter.format(value.status, context.getString(R.string.HasError))
            )
            withContext(Dispatchers.Main) {
                onFailure(scope, e)
                dispatcher.showFailure(null, snackError, e)
            }
        }
    }
}
