/*
 * Turns a list of records into per-record request parameter maps and hands them to the action
 * runner as one batch, together with a resolved URL. buildBatchActions copies the actions and
 * decides the batch flag. It then builds each record's params against its own copy of the page
 * config, which carries that record under "info". Finally it switches to the main dispatcher to
 * launch. BatchActionBuilder only holds those arguments, so that the call can be made later
 * through its invoke.
 */
package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds one request model per record and runs the batch through the [ActionRequestRunner]
 * on the main dispatcher.
 */
suspend fun buildBatchActions(
    actions: RequestActions,
    responseAction: ResponseAction,
    jsonParser: JsonParser,
    items: List<MutableMap<String, Any?>>,
    needUpdateParams: Map<String, Any?>,
    viewModel: BaseViewModel,
    actionRunner: ActionRequestRunner,
    pageViewModel: BaseViewModel,
    context: Context,
    scope: CoroutineScope,
    alertDialog: ModelAlertDialog,
    configModel: (String) -> Any?,
    parsedJson: String,
    setViewModelValueToComposable: (Any?) -> Unit,
) {
    // The copy, not the caller's actions, is what stripBracketParams receives and what supplies
    // the params and the URL below.
    val batchActions: RequestActions = actions.copy()
    // The three listed modes force batch mode without consulting stripBracketParams. Any other
    // mode, null included, takes whatever stripBracketParams returns for the copied actions.
    val isBatchFlag: Boolean = when (responseAction.actionMode) {
        "batchMerged", "both", "batch" -> true
        else -> ActionFlowHandler.stripBracketParams(batchActions)
    }
    // The page config is read once here and may be null. In that case every record is arranged
    // with a null config and the URL is resolved against null.
    val jsonObject: MutableMap<String, Any?>? = viewModel.configJsonMap
    // Records for which arrangeConfigModel returns null are dropped, so the list can be shorter
    // than items. For example, three items with one null result give two maps.
    val list: MutableList<Map<String, Any?>> = items
        .mapNotNull { item ->
            arrangeConfigModel(
                batchActions.params,
                jsonParser,
                item,
                needUpdateParams,
                // a copy of the page config with the current record under "info"
                jsonObject?.let { jsonParser.toJson(it) }?.let {
                    // The JSON round-trip gives each record a separate map, so writing "info" into
                    // it leaves viewModel.configJsonMap and the other records' copies untouched.
                    jsonParser.fromJson(it, MutableMap::class.java) as MutableMap<String, Any?>
                }?.also { module ->
                    module["info"] = item
                },
            )
        }
        .toMutableList()

    // Only the launch runs on the main dispatcher; the param building above runs on whatever
    // dispatcher the caller used.
    withContext(Dispatchers.Main) {
        // URL placeholders are resolved once for the whole batch against the page config, not per
        // record.
        val finalActions: RequestActions = batchActions.copy(
            url = arrangeConfigString(batchActions.url, jsonObject),
        )
        actionRunner.launchActions(
            pageViewModel,
            context,
            scope,
            finalActions.url,
            list,
            alertDialog,
            null,
            isBatchFlag,
            true,
            {
                // On completion, parsedJson is run through configModel in a new coroutine. A
                // non-null result is pushed to the composable and a null result is ignored.
                scope.launch {
                    configModel.invoke(parsedJson)?.let {
                        setViewModelValueToComposable(it)
                    }
                }
            },
            { viewModel.updateViewModel(it) },
        )
    }
}

/** One batch action's arguments, for [buildBatchActions] run off the main thread (TaggedThunk 9) */
class BatchActionBuilder(
    val actions: RequestActions,
    val responseAction: ResponseAction,
    val jsonParser: JsonParser,
    val items: List<MutableMap<String, Any?>>,
    val needUpdateParams: Map<String, Any?>,
    val viewModel: BaseViewModel,
    val actionRunner: ActionRequestRunner,
    val pageViewModel: BaseViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val alertDialog: ModelAlertDialog,
    val configModel: (String) -> Any?,
    val parsedJson: String,
    val setViewModelValueToComposable: (Any?) -> Unit,
) {
    /**
     * Forwards every stored field in declaration order. It suspends, so it must be called from a
     * coroutine.
     */
    suspend fun invoke() = buildBatchActions(
        actions, responseAction, jsonParser, items, needUpdateParams, viewModel, actionRunner, pageViewModel,
        context, scope, alertDialog, configModel, parsedJson, setViewModelValueToComposable,
    )
}
