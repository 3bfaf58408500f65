/*
 * A ViewModel that sends page requests through ApiService and reports failures to a BaseViewModel.
 * launchRequest posts one map on IO and hands the response to the caller's callback.
 * processRequests walks a RequestInfo tree: it sends a request when it has a URL and its condition
 * matches, and otherwise recurses into the nested requests, either concurrently or in order.
 * Failures go through showFailure, which switches to Main before updating the page.
 */
package app.paging

import android.content.Context
import androidx.lifecycle.ViewModel as X_2
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson as NameRepository
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.config_json.findConditionMatches
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class RequestDispatcher(
    val viewModel: BaseViewModel?,
    val api: ApiService,
) : X_2(), KoinComponent {
    /**
     * Resolved through Koin when the dispatcher is constructed.
     */
    val repository: NameRepository = get()

    fun launchRequest(
        context: Context?,
        model: BaseViewModel?,
        scope: CoroutineScope,
        flex: ModelFlex? = null,
        path: String,
        pathPagination: String = path,
        map: Map<String, Any?>?,
        oldData: List<Any?>,
        loadMore: Boolean = false,
        onSuccess: suspend (Any?, ModelFlex?, List<Any?>) -> Unit,
        onFailure: suspend (Throwable) -> Unit = {},
    ): Job {
        // onSuccess and onFailure are invoked on this IO coroutine as well, not on Main.
        return scope.launch(Dispatchers.IO) {
            // Follow-up pages use the pagination path
            val requestPath = if (loadMore) pathPagination else path
            try {
                // A null map is sent as an empty map, and the unpaginated path is always passed as
                // the third argument, even for follow-up pages.
                val response = api.postMap(requestPath, map.orEmpty(), path)
                onSuccess(response, flex, oldData)
            } catch (e: Throwable) {
                // onFailure runs before the page is updated, and the exception is not rethrown out
                // of the launched coroutine.
                onFailure(e)
                showFailure(model, error = e)
            }
        }
    }

    /**
     * Switches to Main so callers running on IO can report failures. model defaults to this
     * dispatcher's viewModel, and a null model makes the call do nothing.
     */
    suspend fun showFailure(model: BaseViewModel? = viewModel, showError: Boolean = true, error: Throwable?) {
        withContext(Dispatchers.Main){
            showFailureBlock(model, showError, error)
        }
    }

    /** The failure goes to the page: its error, and the snackbar unless [showError] is false */
    private fun showFailureBlock(model: BaseViewModel?, showError: Boolean, error: Throwable?) {
        model?.updateErrorData(error)
        if (showError) model?.updateSnackContent(error?.message)
    }

    suspend fun processRequests(
        navigator: ComposeNavigator,
        context: Context,
        pageRepository: NameRepository,
        api: ApiService,
        info: RequestInfo,
        map: Map<String, Any>,
        requestMapper: Map<String, Any?>,
        loadingDialog: ModelAlertDialog?,
    ) {
        val veryReq = info.req
        val path = veryReq?.url
        // Without a viewModel nothing is sent or recursed into, because condition checks and error
        // snacks both go through it.
        val model = viewModel ?: return

        // A request with its own URL is sent directly; otherwise its nested requests are processed
        if (veryReq != null && !path.isNullOrEmpty()) {
            // An empty condition counts as none. Otherwise the condition is checked against the
            // config map's "info" entry and the whole map, and a mismatch skips the request
            // without any message.
            val condition = info.condition?.takeIf { it.isNotEmpty() }
            if (condition != null) {
                if (!findConditionMatches(
                        condition,
                        model.configJsonMap["info"] as? MutableMap<String, Any?>,
                        model.configJsonMap,
                    )
                ) return
            }

            var response: ResponseCommon<Any?>? = null

            // Errors from the post go to showFailure. A response with success false shows its msg
            // as a snack error, and a successful response triggers nothing further.
            flow {
                response = api.postMap(path, map, path)
                emit(response)
            }.flowOn(Dispatchers.IO)
                .catch { showFailure(error = it) }
                .collect { result ->
                    if (result != null && !result.success) {
                        result.msg?.let { model.snackError(context, it) }
                    }
                }
            // A request with its own URL ends here, so its nested reqs are never processed.
            return
        }

        // Any other reqsType, or a null reqs list, does nothing.
        when(info.reqsType) {
            // Execute this list concurrently
            "async" -> coroutineScope {
                // Each child runs in its own async inside coroutineScope, so this branch returns
                // only after all children finish, and a child that throws cancels its siblings.
                info.reqs?.map {
                    async {
                        sequenceRequest(navigator, context, pageRepository, api,
                            it, map, requestMapper, loadingDialog)
                    }
                }?.awaitAll()
            }

            // Execute this list sequentially
            "sync" -> info.reqs?.map {
                // Each child is finished before the next one starts, and the recursion lets nested
                // levels mix async and sync.
                processRequests(
                    navigator,
                    context,
                    pageRepository,
                    api,
                    it,
                    map,
                    requestMapper,
                    loadingDialog
                )
            }
        }
    }

    /**
     * Used by the async branch; it behaves exactly like calling processRequests directly.
     */
    private suspend fun sequenceRequest(
        navigator: ComposeNavigator,
        context: Context,
        pageRepository: NameRepository,
        api: ApiService,
        info: RequestInfo,
        map: Map<String, Any>,
        requestMapper: Map<String, Any?>,
        loadingDialog: ModelAlertDialog?,
    ) = processRequests(navigator, context, pageRepository, api, info, map, requestMapper, loadingDialog)
}
