/*
 * Turns each raw request into a config model and sends all of them in one action call on the main
 * dispatcher. For every request, the view model's config map is copied and the request is stored
 * in the copy under "info". The copy and the action's params then go to arrangeConfigModel, and
 * requests that yield null are dropped. The collected models, a copy of the config map, the dialog
 * and the callbacks are then handed to ActionSendLambda.
 */
package app.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher as ActionHolder
import android.content.Context
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.view_model.BaseViewModel

class RequestListBuilder(
    val actions: RequestActions,
    val parser: JsonParser,
    val requests: List<Any>,
    val extras: Map<String, Any>,
    val viewModel: BaseViewModel,
    val configHolder: ActionHolder,
    val sourceModel: BaseViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val config: ModelConfigJson,
    val dialog: ModelAlertDialog,
    val callbackHolder: () -> Any?,
    val onDone: () -> Unit
) {
    suspend fun run() {
        val cfgMap = viewModel.configJsonMap
        val list = ArrayList<Any>().apply {
            for (request in requests) {
                // A request that is not a map throws ClassCastException here; the key and value
                // types are not checked.
                @Suppress("UNCHECKED_CAST")
                val reqMap = request as Map<String, Any>
                val query = actions.params
                // A copy of the view model's config map, carrying the current request under "info"
                val param: MutableMap<String, Any?>? = cfgMap?.let { parser.toJson(it) }?.let { cfgJson ->
                    @Suppress("UNCHECKED_CAST")
                    (parser.fromJson(
                        cfgJson,
                        Map::class.java
                    ) as MutableMap<String, Any?>).also { it["info"] = reqMap }
                }
                // The param map is null when the view model has no config map. The Gson round trip
                // gives each request its own copy, so setting "info" never touches cfgMap or the
                // other requests; numbers in the copy come back as Double.
                val model = arrangeConfigModel(query, parser, reqMap, extras, param)
                if (model != null) {
                    add(model)
                }
            }
        }
        val it = list.toMutableList()
        withContext(Dispatchers.Main) {
            ActionSendLambda(
                actions = actions,
                urlParams = HashMap(cfgMap),
                bodyItems = it,
                helper = configHolder,
                secondaryViewModel = sourceModel,
                context = context,
                scope = scope,
                configJson = config,
                alertDialog = dialog,
                viewModel = viewModel,
                callback = callbackHolder,
                onDone = onDone,
            ).run()
        }
    }
}
