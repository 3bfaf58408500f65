/*
 * Starts the two network paths of a config-driven page: loading its detail data and submitting its
 * form. loadConfig needs the dispatcher's view model. It seeds that view model's "info" entry from
 * the form target and may clear init for resumable edits. It then hands the url, sync requests and
 * dialog to a RequestLoadLambda launched on IO, or, with nothing to load, resets refresh state at
 * once. submitProcess posts the form on IO and switches to Main to report the outcome.
 */
package app.actionflow

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import app.form.FormViewModel
import app.paging.RequestDispatcher
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope as E_2
import com.google.gson.Gson as p_2
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigJsonLoader(
    viewModel: BaseViewModel?,
    api: ApiService,
) : RequestDispatcher(viewModel, api) {
    fun loadConfig(
        context: Context,
        vmNav: ComposeNavigator,
        configForm: ConfigJsonFormModel?,
        scope: E_2,
        gson: p_2,
        configJson: ModelConfigJson,
        request: HashMap<String, Any?>,
        requestKeys: Array<String>,
        modelAlertDialog: ModelAlertDialog,
    ) {
        // Does nothing at all when the dispatcher was built with a null view model.
        viewModel?.let { vm ->
            val (url, requests) =
                (if (configJson.detailUrl.isNullOrEmpty()) {
                    null
                } else {
                    configJson.detailUrl
                }) to configJson.modelRequests

            // Loading goes ahead when there is a detail url or a request list; either one alone is
            // enough.
            if (url.isNullOrEmpty()==false || requests!=null) {
                var info = vm.configJsonMap["info"]
                // Info is seeded only when it is absent or an empty mutable map; a non-empty entry
                // is left untouched, so existing values are kept over the target state.
                if (info == null || (info is MutableMap<*, *> && info.isEmpty())) {
                    info = if (info is MutableMap<*, *>) {
                        info as MutableMap<String, Any>
                    } else {
                        hashMapOf<String, Any>()
                    }
                    // A view model that is not a FormViewModel, or a null target, adds nothing, so
                    // info stays empty but is still stored.
                    info.putAll(((vm as? FormViewModel)?.targetState?.value as Map<String, Any>?).orEmpty())

                    vm.configJsonMap["info"] = info
                }

                val config = vm.configJsonMap["config"]
                val target = (vm as? FormViewModel)?.targetState?.value
                // For a refreshOnResume config and a map target with a non-empty id, such as id
                // 42, init is cleared; a missing id or a non-map target keeps the current init
                // flag.
                if (config is ModelConfigJson &&
                    config.refreshOnResume &&
                        target is MutableMap<*, *> &&
                            target["id"]?.toString().isNullOrEmpty() == false) {
                    vm.setInit(false)
                }

                // starts the request lambda in the given scope
                val loader = RequestLoadLambda(
                    key = url,
                    requestInfo = requests?.let { RequestInfo(reqsType = "sync", reqs = it) },
                    refreshModel = configForm,
                    requestor = vmNav,
                    context = context,
                    converter = gson,
                    params = request,
                    dialog = modelAlertDialog,
                    paths = *requestKeys,
                    holder = this,
                    holder2 = this,
                )
                // The loader runs on the IO dispatcher, so loadConfig returns before any response
                // arrives.
                scope.launch(Dispatchers.IO) { with(loader) { invoke() } }
            } else {
                // With nothing to fetch, form pages still get an empty info merge, and both
                // refresh states go straight to NORMAL so no loading state is left on.
                if (vm is FormViewModel) {
                    FormViewModel.mergeInfo(vm, HashMap<String, Any?>())
                }
                vm.updateRefreshState(RefreshState.NORMAL)
                configForm?.updateRefreshState(RefreshState.NORMAL)
            }
        }
    }

    /**
     * Sends the form of an apply / edit page (or of a process page, [processType] "process") to the submit
     * action's path, the merge arrays as a list when the config made them; on success [onSuccess] runs
     * (the redirect) or the page goes back.
     */
    fun submitProcess(
        vmNav: ComposeNavigator,
        context: Context,
        scope: E_2,
        gson: p_2,
        configJson: ModelConfigJson,
        processType: String,
        request: MutableMap<String, Any?>,
        mergeArrays: List<Any?>?,
        actionSubmit: ResponseAction,
        onSuccess: (() -> Unit)? = null,
    ) {
        // A non-empty submit action path is used first; actionProcessUrl is used only when
        // processType is "process", and with neither the call returns without launching anything.
        val url = actionSubmit.path?.takeIf { it.isNotEmpty() }
            ?: configJson.actionProcessUrl.takeIf { processType == "process" }
            ?: return
        scope.launch(Dispatchers.IO) {
            viewModel?.updateRefreshState(RefreshState.FETCHING)
            try {
                val response = if (mergeArrays != null) {
                    // Each map element gets the request merged in, with request values replacing
                    // equal keys: {a:1,b:2} with request {b:3} sends {a:1,b:3}; non-map elements
                    // are sent unchanged.
                    api.postList(url, mergeArrays.map { (it as? Map<*, *>)?.plus(request) ?: it }, processType)
                } else {
                    api.postMap(url, request, processType)
                }
                withContext(Dispatchers.Main) {
                    viewModel?.updateRefreshState(RefreshState.NORMAL)
                    if (response.success) {
                        viewModel?.updateSnackContent("SubmitSuccess")
                        // invoke returns Unit, never null, so popBackStack runs only when no
                        // onSuccess was given.
                        onSuccess?.invoke() ?: vmNav.navController.popBackStack()
                    } else {
                        viewModel?.snackError(context, response.msg ?: "HasError")
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the post or from the Main block lands here; refresh state is
                // reset before showFailure gets the error.
                viewModel?.updateRefreshState(RefreshState.NORMAL)
                showFailure(error = e)
            }
        }
    }
}
