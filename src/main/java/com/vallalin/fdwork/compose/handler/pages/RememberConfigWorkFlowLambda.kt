package com.vallalin.fdwork.compose.handler.pages

import state.FetchState
import http.HttpMethod
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson as JsonParser
import app.paging.RequestDispatcher
import flow.buffer
import flow.catch
import flow.flowOn
import android.content.Context
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.ResponseFlowStateList
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashMap

/**
 * Loads the workflow state list from the configured state URL, or reuses the one
 * already held by [vmScaffold] for the resolved flow key.
 */
internal class RememberConfigWorkFlowLambda(
    private val configJson: ModelConfigJson?,
    private val forceInitFlow: Boolean,
    private val stateConfigWorkFlow: FetchState,
    private val configWorkflow: Ref.ObjectRef<MutableState<Any?>>,
    private val vmRepoImpl: RequestDispatcher,
    private val context: Context,
    private val gson: JsonParser,
    private val cacheFlowState: MutableState<String?>,
    private val vmScaffold: BaseViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val stateUrl = configJson?.stateUrl
            val flowStateParams = configJson?.flowStateParams
            @Suppress("UNCHECKED_CAST")
            val queryJson: MutableMap<String, Any?> = if (flowStateParams.isNullOrEmpty()) {
                HashMap()
            } else {
                gson.fromJson(flowStateParams, HashMap::class.java) as MutableMap<String, Any?>
            }
            val flowKeyExtractor = Companion::extractFlowKey
            val flowKeyLambda = { flowKeyExtractor(queryJson) }
            val flowKey by lazy(flowKeyLambda)
            if (!stateUrl.isNullOrEmpty() && (
                    ( forceInitFlow
                            || ( stateConfigWorkFlow == FetchState.FETCHING && configWorkflow.element.value == null )
                            || ( cachedFlowKey(cacheFlowState) != null &&  cachedFlowKey(cacheFlowState) != flowKey ) )
                    )
                ) {
                val resultPost = ResultPost(configWorkflow, vmScaffold)
                val resultGet  = ResultGet(configWorkflow, vmScaffold)
                val flowState by lazy { resolveFlowState(stateUrl, flowKey, vmScaffold, cacheFlowState) }
                val flowStateVal = flowState
                if (flowStateVal == null) {
                    val method = configJson?.stateUrlMethod
                    if (Regex("GET.*").matches(method.orEmpty())) {
                        val onError = GetFlowStateError(vmScaffold)
                        val data = HashMap<String, Any>()
                        runCatching {
                            launchEffectOnce(
                                token = null,
                                httpMethod = HttpMethod.GET,
                                vmRepoImpl = vmRepoImpl,
                                url = stateUrl,
                                data = data,
                                query = queryJson,
                                parallelRequests = ArrayList()
                            ).flowOn(Dispatchers.IO)
                                .buffer().catch {
                                    onError(scope, it)
                                    vmRepoImpl.updateRefreshState(refresh = true)
                                }.collect(
                                    GetFlowStateCollector<ResponseFlowStateList>(context, vmRepoImpl, resultGet,
                                        scope, false)
                                )
                        }.exceptionOrNull()?.let {
                            onError(scope, it)
                            vmRepoImpl.updateRefreshState(refresh = true)
                        }
                    } else {
                        val onError = PostFlowStateError(vmScaffold)
                        val data = HashMap<String, Any>()
                        runCatching {
                            launchEffectOnce(
                                token = null,
                                httpMethod = HttpMethod.POST,
                                vmRepoImpl = vmRepoImpl,
                                url = stateUrl,
                                data = data,
                                query = queryJson,
                                parallelRequests = ArrayList()
                            ).flowOn(Dispatchers.IO)
                                .buffer().catch {
                                    onError(scope, it)
                                    vmRepoImpl.updateRefreshState(refresh = true)
                                }.collect(
                                    PostFlowStateCollector<ResponseFlowStateList>(context, vmRepoImpl, resultPost,
                                        scope, false)
                                )
                        }.exceptionOrNull()?.let {
                            onError(scope, it)
                            vmRepoImpl.updateRefreshState(refresh = true)
                        }
                    }
                } else {
                    resultPost(scope, flowStateVal)
                }
            }
        } catch (e: Throwable) {
        }
    }

    private fun resolveFlowState(
        stateUrl: String?,
        flowKey: String?,
        vmScaffold: BaseViewModel,
        cacheFlowState: MutableState<String?>,
    ): ResponseFlowStateList? {

        val resolvedKey = when {
            stateUrl == "/api/web/business/csr/csrrequest/getflowstatelist" -> "CsrRequest"
            stateUrl == "/api/web/sys/flowservice/flowapproval/status/CaseMatterAndCsrRequest" -> "CaseMatter"
            else -> flowKey
        }

        return if (resolvedKey != null) {
            setCachedFlowKey(cacheFlowState, resolvedKey)
            vmScaffold.flowState.flowKeys[resolvedKey]
        } else {
            null
        }
    }

    companion object {
        /**
         * Returns the value of the first of "flowState" or "flowName" that is not empty.
         */
        internal fun extractFlowKey(map: Map<String, Any?>): String? {
            return listOf("flowState", "flowName").firstOrNull {
                !map[it]?.toString().isNullOrEmpty()
            }?.let { map[it]?.toString() }
        }
    }
}
