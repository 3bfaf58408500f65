package app.action

import C1.TaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson as JsonParser
import X4.withContext
import app.actionflow.ActionHolder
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
    val callbackHolder: TaskRunner,
    val onDone: () -> Unit
) {
    suspend fun run() {
        val cfgMap = viewModel.configJsonMap
        val list = ArrayList<Any>().apply {
            for (request in requests) {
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
                val model = arrangeConfigModel(query, parser, reqMap, extras, param)
                if (model != null) {
                    add(model)
                }
            }
        }
        val it = list.toMutableList()
        withContext(Dispatchers.Main) {
            ActionSendLambda(
                sendType = actions,
                cfgMap = cfgMap,
                requestList = it,
                configHolder = configHolder,
                sourceModel = sourceModel,
                context = context,
                scope = scope,
                config = config,
                dialog = dialog,
                viewModel = viewModel,
                callbackHolder = callbackHolder,
                onDone = onDone,
            ).run()
        }
    }
}
