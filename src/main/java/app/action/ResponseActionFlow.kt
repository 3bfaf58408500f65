/*
 * Prepares the shared alert dialog for one config action. With a request, it arms the dialog to
 * send that request on confirmation; with no request but a path, it follows the path at once.
 * invoke uses the caller's scope, while the confirmation and the request callbacks run in the
 * scope given at construction. runRequest builds a request model for each record and the URL from
 * the first record, then passes both to ActionRequestRunner.launchActions on the main thread. Its
 * success callback refreshes, may finish the page, and then runs the edit-path follow-up.
 */
package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import app.form.ComposeNavigator
import api.ApiService
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Runs one config action on the records [pathVariables]: a request (delete, form or plain) after the
 * confirmation dialog, or, without a request, the page of its path.
 */
class ResponseActionFlow(
    private val actions: ResponseAction,
    private val configJson: ModelConfigJson?,
    private val _dialog: ModelAlertDialog,
    private val dto: FlowActionDto,
    private val gson: JsonParser,
    private val pathVariables: List<MutableMap<String, Any?>>,
    private val context: Context,
    private val navigator: ComposeNavigator?,
    private val viewModelActivity: BaseViewModel,
    private val viewModelAdapter: BaseViewModel?,
    private val api: ApiService,
    private val repoModel: ActionRequestRunner,
    private val processType: String,
    private val viewModelConfig: BaseViewModel?,
    private val onRefresh: () -> Unit,
    private val scope: CoroutineScope,
    private val onFinishPage: () -> Unit,
    private val oneBatch: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any failure of the action flow is caught and ignored.
        runCatching {
            val action = actions
            val dialog = _dialog
            @Suppress("UNCHECKED_CAST")
            val actionMap = gson.fromJson(gson.toJson(action), HashMap::class.java) as Map<String, Any?>
            val request = action.request
            val path = action.path
            val formPath = action.form?.path
            val permissionCode = configJson?.permissionCode
            // After a successful request this runs only when path is non-empty; the redirect
            // branch always receives it.
            val followUp: suspend () -> Unit = {
                ActionFlowHandler.resolveEditPath(context, viewModelActivity, navigator, api, action, gson, configJson, pathVariables, path.orEmpty())
            }
            // The dialog object is reused, so stale fields from an earlier action are cleared on
            // the main thread before new ones are written.
            withContext(Dispatchers.Main) { dialog.reset() }
            dialog.keyTitle = null
            var displayName = dto.displayName
            // Only this exact pair of display name and permission code swaps in the other fixed
            // title.
            if (displayName == "\u64A4\u56DE\u5229\u51B2" && permissionCode == "Business.Conflict.ConflictList.Confirmedconflicthistorytable") {
                displayName = "\u64A4\u56DE\u5BA1\u6279"
            }
            // A display name equal to the hint text is not used as the title, and resolveTitle
            // supplies one instead.
            dialog.title = displayName?.takeIf { it != action.hintText } ?: resolveTitle(action)
            val key = action.hintTextKey
            // Without a hint key, keyContent keeps whatever reset left.
            if (key != null) {
                var finalKey = key
                if (request?.style == "lateEntry") {
                    // One late record switches the hint for all of them. For example, with three
                    // records where only the second has a workDate that parses as yyyy-MM-dd and
                    // LateEntryChecker finds late against now, the late-entry key is used. A
                    // missing or unparseable date counts as not late.
                    val lateItem = pathVariables.firstOrNull { item ->
                        val date = getFieldValue(item, "workDate")?.toString()?.let { text ->
                            runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text) }.getOrNull()
                        }
                        date != null && LateEntryChecker.isLateEntry(context, gson, date, Date())
                    }
                    if (lateItem != null) {
                        finalKey = "HintTimeSheetLateEntry"
                    }
                }
                dialog.keyContent = finalKey
            }
            if (request != null) {
                // The form and request are put on the dialog only when the form has a non-empty
                // path.
                if (!formPath.isNullOrEmpty()) {
                    dialog.form = action.form
                    dialog.request = request
                }
                // delete, form and plain requests all wait for the confirmation
                dialog.onConfirmDismiss = false
                // Launched in the constructor's scope rather than invoke's parameter. The
                // follow-up is passed only when path is non-empty.
                dialog.onConfirmation = {
                    this.scope.launch { runRequest(action, request, actionMap, if (path.isNullOrEmpty()) null else followUp) }
                }
                // Opened last, after every dialog field has been set.
                withContext(Dispatchers.Main) { dialog.openAlertDialog.set(true) }
            } else if (!path.isNullOrEmpty()) {
                // Without a request, a non-empty path redirects directly. With neither, invoke
                // ends after filling the dialog fields and never opens it.
                ActionFlowHandler.handleRedirect(
                    scope,
                    context,
                    navigator,
                    viewModelActivity,
                    viewModelAdapter,
                    action,
                    gson,
                    api,
                    repoModel,
                    followUp,
                )
            }
        }.exceptionOrNull()
    }

    /** One request model per record, sent as one array for batch actions or else one by one */
    private suspend fun runRequest(
        action: ResponseAction,
        request: RequestActions,
        actionMap: Map<String, Any?>,
        followUp: (suspend () -> Unit)?,
    ) {
        // stripBracketParams and the params and url reads below use this copy, not the action's
        // own request.
        val actions = request.copy()
        // The three listed modes count as batch outright; any other mode is batch only when
        // stripBracketParams returns true.
        val isBatch = when (action.actionMode) {
            "batchMerged", "both", "batch" -> true
            else -> ActionFlowHandler.stripBracketParams(actions)
        }
        val configJsonMap = viewModelActivity.configJsonMap
        // mapNotNull drops records whose model comes back null; for example, three records with
        // one null model give a list of two.
        val list = pathVariables.mapNotNull { item ->
            // a copy of the page config with the current record under "info"
            @Suppress("UNCHECKED_CAST")
            val configMap = (gson.fromJson(gson.toJson(configJsonMap), HashMap::class.java) as MutableMap<String, Any?>)
                .apply { put("info", item) }
            arrangeConfigModel(actions.params, gson, item, actionMap, configMap)
        }
        // The URL is resolved once from the first record only, or with null when there are no
        // records.
        val url = arrangeConfigString(actions.url, configJsonMap, pathVariables.firstOrNull(), gson = gson)
        withContext(Dispatchers.Main) {
            // Sending as one batch needs both isBatch and the oneBatch flag. viewModelConfig takes
            // precedence over viewModelActivity.
            repoModel.launchActions(
                viewModelConfig ?: viewModelActivity,
                context,
                scope,
                url,
                list,
                _dialog,
                action,
                isBatch && oneBatch,
                false,
                {
                    // On success the page refreshes first, then finishes if the request asks for
                    // it, then the follow-up is launched in the class scope.
                    onRefresh()
                    if (request.finishPage == true) onFinishPage()
                    followUp?.let { scope.launch { it() } }
                },
                {},
            )
        }
    }

    /**
     * Falls through from the translated toolbarTextKey value to toolbarText to displayName; a null
     * lookup result also falls through.
     */
    private fun resolveTitle(action: ResponseAction): String? =
        action.toolbarTextKey?.let { viewModelActivity.sauryKeyMap.getSauryValue(context, it) }
            ?: action.toolbarText ?: action.displayName
}
