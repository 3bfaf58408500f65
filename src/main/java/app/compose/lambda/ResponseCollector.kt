/*
 * Handles each ResponseCommon emitted into a flow by kind; the constructor fills three untyped
 * slots that each branch casts. Kind 4 merges the first map of a successful list into a mutable
 * registry held in extra, then passes the registry to a callback held in store on the main thread.
 * Kind 5 hands a successful map to UpdateViewModelCoroutine with the runner in extra and the view
 * model in store. A failure throws ApiException when scope holds a Context. Any other kind throws
 * IllegalArgumentException.
 */
package app.compose.lambda

import android.content.Context
import app.action.LocaleUtils
import app.actionflow.ActionRequestRunner
import app.actionflow.UpdateViewModelCoroutine
import exception.ApiException
import formatting.ErrorFormatter
import com.vallalin.fdwork.R
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// 多处 collect 共用的 FlowCollector，kind 决定对每个值的处理方式。
class ResponseCollector private constructor(
    val kind: Int,
    val store: Any?,
    val scope: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {

    // kinds 6 (undispatched emit) and 7 (transition gate) were library code merged by the minifier, not the
    // app's: their constructors went with them.

    constructor(context: Context?, extra: Any?, store: Any?, kind: Int) : this(kind, store, context, extra)

    /**
     * A value that is not a ResponseCommon throws ClassCastException out of emit and ends the
     * collection.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // kind 0 (the module string of CollectFlowAction) is collected there.
            // kinds 1-3 (interaction tracking, predictive-back progress) were library code merged by the
            // minifier, not the app's.

            4 -> {
                val collected = value as ResponseCommon<*>
                // Both checks must pass: success true with status 201, for example, takes the
                // error branch.
                if (collected.success && collected.status == 200) {
                    // response is preferred; result is used only when response is null.
                    val data = collected.response ?: collected.result
                    val list = data as List<Any?>?
                    if (list != null) {
                        // Only the first element is merged; an empty list gives null, and nothing
                        // happens.
                        val mergedData = list.firstOrNull() as Map<String, Any?>?
                        if (mergedData != null) {
                            val registry = extra as MutableMap<String, Any?>
                            registry.mergeMap(mergedData)
                            // A null callback in store is skipped, but the merge into the registry
                            // has already taken place.
                            withContext(Dispatchers.Main) { (store as ((Any?) -> Unit)?)?.invoke(registry) }
                        }
                    }
                } else {
                    val code = collected.status
                    // With no Context in scope, a failed response is dropped, and emit returns
                    // normally.
                    val ctx = scope as Context?
                    if (ctx != null) {
                        // A non-empty server msg wins; a null or "" msg falls back to the
                        // localized HasError text formatted with the status code.
                        val msg = collected.msg?.takeIf { it.isNotEmpty() }
                            ?: ErrorFormatter.format(code, LocaleUtils.findLocalized(ctx.getString(R.string.HasError)))
                        throw ApiException(msg)
                    }
                }
            }

            5 -> {
                val collected = value as ResponseCommon<*>
                if (collected.success && collected.status == 200) {
                    val data = collected.response ?: collected.result
                    // 这里的 data 是 HashMap（不是 List）
                    val record = data as HashMap<String, Any>
                    withContext(Dispatchers.Main) {
                        // The runner, record and view model are wired together on the main thread
                        // so the view model update runs there.
                        UpdateViewModelCoroutine(extra as ActionRequestRunner, record, store as BaseViewModel).update()
                    }
                } else {
                    val code = collected.status
                    val ctx = scope as Context?
                    if (ctx != null) {
                        val msg = collected.msg?.takeIf { it.isNotEmpty() }
                            ?: ErrorFormatter.format(code, LocaleUtils.findLocalized(ctx.getString(R.string.HasError)))
                        throw ApiException(msg)
                    }
                }
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
