package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import app.form.ComposeNavigator
import app.form.FormTitleResolver
import api.ApiService
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.dateTimeFormat
import com.vallalin.fdwork.template.base.toMap
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class ResponseActionFlow(
    private val action: ResponseAction,
    private val configJson: ModelConfigJson?,
    private val dialog: ModelAlertDialog,
    private val flowActionDto: FlowActionDto,
    private val jsonParser: JsonParser,
    private val dataList: List<Map<String, Any?>>,
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val navigator: ComposeNavigator,
    private val listViewModel: BaseViewModel,
    private val api: ApiService,
    private val requestRunner: ActionRequestRunner,
    private val filterString: String,
    private val resultViewModel: BaseViewModel,
    private val onFinished: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onDeleted: () -> Unit,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any failure of the action flow is caught and ignored.
        runCatching {
            val actionMap = action.toMap()
            val request = action.request
            val path = action.path
            val formPath = action.form?.path
            val permissionCode = configJson?.permissionCode
            val followUp = ActionFollowUp(
                path,
                context,
                viewModel,
                navigator,
                api,
                action,
                jsonParser,
                filterString,
                configJson,
                dataList,
            )
            dialog.reset()
            dialog.keyTitle = null
            val dto = flowActionDto
            val titleFallback by lazy { resolveTitle(viewModel, context) }
            val rawTitle = if (request != null) {
                var resolvedTitle = dto.displayName
                if (resolvedTitle == "\u64A4\u56DE\u5229\u51B2" && permissionCode == "Business.Conflict.ConflictList.Confirmedconflicthistorytable") {
                    resolvedTitle = "\u64A4\u56DE\u5BA1\u6279"
                }
                if (resolvedTitle == action.hintText) {
                    resolvedTitle = null
                }
                resolvedTitle ?: titleFallback
            } else {
                titleFallback ?: run {
                    val fallbackTitle = dto.displayName
                    if (fallbackTitle == "\u64A4\u56DE\u5229\u51B2" && permissionCode == "Business.Conflict.ConflictList.Confirmedconflicthistorytable") {
                        "\u64A4\u56DE\u5BA1\u6279"
                    } else {
                        fallbackTitle
                    }
                }
            }
            dialog.title = rawTitle
            val key = action.hintTextKey
            if (key != null) {
                var finalKey = key
                if (request?.style == "lateEntry") {
                    val lateItem = dataList.firstOrNull { item ->
                        val date = getFieldValue(item, "workDate")?.toString()?.let { text ->
                            runCatching { dateTimeFormat.parse(text) }.getOrNull()
                        }
                        date != null && LateEntryChecker.check(context, jsonParser, date, Date())
                    }
                    if (lateItem != null) {
                        finalKey = "HintTimeSheetLateEntry"
                    }
                }
                dialog.keyContent = finalKey
                withContext(Dispatchers.Main, DialogUpdateLambda(dialog))
            }
            val onDone = { onFinished() }
            if (Regex("delete").matches(action.name.orEmpty()) && request != null) {
                val deleteAction = DeleteActionLambda(
                    request,
                    jsonParser,
                    dataList,
                    actionMap,
                    viewModel,
                    requestRunner,
                    listViewModel,
                    context,
                    coroutineScope,
                    configJson,
                    dialog,
                    onDone,
                    onDeleted,
                )
                if (dialog.onConfirmDismiss) {
                    deleteAction()
                } else {
                    dialog.onConfirmation = { coroutineScope.launch { deleteAction() } }
                }
                return@runCatching
            }
            if (request != null) {
                if (!formPath.isNullOrEmpty()) {
                    dialog.form = action.form
                    val actions = request.copy()
                    val checked = ResponseActionHelper.checkActions(actions)
                    val configJsonMap = viewModel.configJsonMap
                    val arranged = ArrayList<Map<String, Any>>()
                    for (item in dataList) {
                        val params = actions.params
                        // Copy of the view model's config with the current item stored under "info".
                        val configMap = configJsonMap?.let { jsonParser.toJson(it) }?.let { json ->
                            @Suppress("UNCHECKED_CAST")
                            (jsonParser.fromJson(json, Map::class.java) as MutableMap<String, Any?>).apply {
                                put("info", item)
                            }
                        }
                        arrangeConfigModel(params, jsonParser, item, actionMap, configMap)?.let { arranged.add(it) }
                    }
                    val requestList = arranged.toMutableList()
                    withContext(
                        Dispatchers.Main,
                        FormActionLambda(
                            actions,
                            configJsonMap,
                            requestList,
                            formPath,
                            viewModel,
                            dialog,
                            action,
                            context,
                            configJson,
                            requestRunner,
                            listViewModel,
                            coroutineScope,
                            checked,
                            forceRefresh,
                            onDone,
                            path,
                            followUp,
                        ),
                    )
                } else {
                    val requestAction = RequestActionLambda(
                        request,
                        action,
                        jsonParser,
                        dataList,
                        actionMap,
                        viewModel,
                        requestRunner,
                        listViewModel,
                        context,
                        coroutineScope,
                        dialog,
                        onDone,
                        path,
                        followUp,
                    )
                    if (dialog.onConfirmDismiss) {
                        requestAction()
                    } else {
                        dialog.onConfirmation = { coroutineScope.launch { requestAction() } }
                    }
                }
            } else if (!path.isNullOrEmpty()) {
                ResponseActionHelper.openPath(
                    scope,
                    context,
                    navigator,
                    viewModel,
                    listViewModel,
                    action,
                    jsonParser,
                    api,
                    requestRunner,
                    followUp,
                )
            }
        }.exceptionOrNull()
    }

    private fun resolveTitle(viewModel: BaseViewModel, context: Context): String? =
        FormTitleResolver.resolve(viewModel, context)
}
