/*
 * Builds a request URL in two placeholder passes and starts the request on the IO dispatcher.
 * run() fills the URL first from urlParams, then from the secondary view model's config map and
 * its "info" entry. It then picks the HTTP method, disables the alert dialog and hands everything
 * to ActionRequestRunner.
 */
package app.action

import android.content.Context
import app.paging.RequestDispatcher as ActionRequestHelper
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope as E_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lambda that resolves the request URL and launches the request for it.
 */
class ActionSendLambda(
    actions: RequestActions,
    urlParams: HashMap<String, Any?>,
    bodyItems: List<Any?>,
    helper: ActionRequestHelper,
    viewModel: BaseViewModel,
    context: Context,
    scope: E_2,
    configJson: ModelConfigJson?,
    alertDialog: ModelAlertDialog?,
    secondaryViewModel: BaseViewModel,
    callback: () -> Any?,
    onDone: () -> Unit,
) {
    private val actions = actions
    private val urlParams = urlParams
    private val bodyItems = bodyItems
    private val helper = helper
    private val viewModel = viewModel
    private val context = context
    private val scope = scope
    private val configJson = configJson
    private val alertDialog = alertDialog
    private val secondaryViewModel = secondaryViewModel
    private val callback = callback
    private val onDone = onDone

    /**
     * The unchecked cast treats the "info" entry as a nullable mutable map; a non-map value there
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun run() {
        // The first pass fills placeholders from urlParams, and the config pass below works on its
        // result.
        val arranged = actions.copy(url = arrangeConfigString(actions.url, urlParams))
        // resolve the remaining placeholders from the config json and its "info" section
        val requestUrl = arranged.url?.let { url ->
            arrangeConfigString(
                url,
                secondaryViewModel.configJsonMap,
                secondaryViewModel.configJsonMap["info"] as MutableMap<String, Any?>?
            )
        } ?: arranged.url
        // Falls back to "POST" when configJson is null or its actionDeleteUrlMethod is null.
        val method = configJson?.actionDeleteUrlMethod ?: "POST"

        // When both passes give a null URL, nothing is sent and neither callback nor onDone is
        // called here.
        if (requestUrl != null) {
            // The dialog is disabled before the request is launched.
            alertDialog?.enabled?.updateValue(false)
            // The request runs on Dispatchers.IO inside the caller's scope, so cancelling that
            // scope also cancels the request.
            scope.launch(Dispatchers.IO) { ActionRequestRunner(viewModel, helper, context, method, helper, requestUrl, bodyItems, alertDialog, callback, onDone).run() }
        }
    }
}
