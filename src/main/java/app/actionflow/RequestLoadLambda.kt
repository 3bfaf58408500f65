/*
 * Runs a one-time form load when holder's view model is not yet initialised and holder2's view
 * model is a FormViewModel. The response map comes either from posting to the endpoint named by
 * key (on the IO dispatcher) or from holder2.processRequests driven by requestInfo. Either way it
 * reaches adjust, which fills it in and stores and merges it into the form view model.
 * RefreshStopAction then runs on Main; any throwable instead goes to holder's view model as error
 * data, and both refresh states are reset to NORMAL.
 */
package app.actionflow

import android.content.Context
import app.form.ComposeNavigator
import app.form.FormViewModel
import app.paging.RequestDispatcher
import app.usecase.ConfigJsonFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.template.config_json.arrangeConfigForm
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.state.RefreshState

internal class RequestLoadLambda(
    private val key: String?,
    private val requestInfo: RequestInfo?,
    private val refreshModel: ConfigJsonFormModel?,
    private val requestor: ComposeNavigator,
    private val context: Context,
    private val converter: JsonParser,
    private val params: HashMap<String, Any?>,
    private val dialog: ModelAlertDialog,
    vararg private val paths: String,
    private val holder: RequestDispatcher,
    private val holder2: RequestDispatcher,
) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            // Only load when the view model has not been initialised yet and the target is a form
            if (holder.viewModel?.isInit != true && holder2.viewModel is FormViewModel) {
                // Mutates the loaded map c in place. Merge-param entries whose key already holds a
                // non-null, non-empty value in c are dropped first, so loaded data wins: merge
                // params {a:1, b:2} against c {a:"x", b:""} leave {b:2} for arrangeConfigForm.
                val adjust: suspend (MutableMap<*, *>) -> Unit = { c ->
                    requestor.getStringParam(context.findActivity(), "composeMergeParams")
                        ?.takeIf { it.isNotEmpty() }
                        ?.runCatching { converter.fromJson(this, MutableMap::class.java) as? MutableMap<String, Any?> }?.getOrNull()?.let {
                            // filter builds a separate list, so removing from the merge map during
                            // forEach does not modify the collection being iterated.
                            it.keys.filter { key -> c.contains(key) && c[key].let { value -> value != null && value != "" } }
                                .forEach { remove -> it.remove(remove) }
                            arrangeConfigForm(it, c, holder2.viewModel as FormViewModel)
                        }
                    getFieldValue(c, "id")?.toString()?.takeIf { it.isNotEmpty() } ?: run {
                        // Falls back to params["id"] only when c has no id or it is an empty
                        // string.
                        c.setFieldValue("id", params["id"])
                    }
                    paths.forEach {
                        // Each name in paths is read as a string param and, when non-empty,
                        // overwrites the field of the same name.
                        requestor.getStringParam(null, it)?.takeIf { p1 -> p1.isNotEmpty() }?.let { p2 ->
                            c.setFieldValue(it, p2)
                        }
                    }
                    (holder2.viewModel as FormViewModel).configJsonMap["global:$key"] = c
                    FormViewModel.mergeInfo(holder2.viewModel as FormViewModel, c)
                }

                // A non-null key takes precedence; requestInfo is used only when key is null, and
                // with both null nothing loads.
                if (key != null) {
                    flow {
                        val response = holder2.api.postMap(
                            if (key.matches(Regex(".*\\$\\{.*\\}.*"))) arrangeConfigString(
                                key,
                                (holder2.viewModel as FormViewModel).configJsonMap
                            ) ?: key
                            else key, params
                        )
                        // Prefers response over result; a null or non-map payload becomes an empty
                        // map, so adjust still fills in id and paths.
                        emit((response.response ?: response.result) as? MutableMap<*, *> ?: HashMap<String, Any?>())
                    }.flowOn(Dispatchers.IO).conflate().collect { c -> adjust(c) }
                } else if (requestInfo != null) {
                    val results = hashMapOf<String, Any?>()
                    holder2.processRequests(requestor, context, converter, holder2.api, requestInfo, params as Map<String, Any>, results, dialog)
                    // This branch runs adjust on Main.
                    withContext(Dispatchers.Main) { adjust(results) }
                }
            }
            // Also reached when no load happened because the view model was already initialised.
            withContext(Dispatchers.Main) { RefreshStopAction(refreshModel, holder) }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                holder.viewModel?.run {
                    updateErrorData(e)
                    updateRefreshState(RefreshState.NORMAL)
                }
                refreshModel?.updateRefreshState(RefreshState.NORMAL)
            }
        }
    }
}
