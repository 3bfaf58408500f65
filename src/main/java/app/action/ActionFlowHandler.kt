/*
 * Picks the configured response action that matches a flow action and runs it on a background
 * coroutine, optionally after redirect requests or loading an edit-path config. performAction
 * settles which config applies, finds the action through findAction, which uses matchesConfigUrl
 * to break ties, derives a process type and passes everything to launchAction, which starts a
 * ResponseActionFlow on Dispatchers.IO. handleRedirect and resolveEditPath are suspend helpers
 * that share state through the view model's configJsonMap: request results are merged into it, and
 * edit-path conditions read from it. stripBracketParams unwraps bracketed params in place.
 */
package app.action

import android.content.Context
import app.actionflow.ActionRequestRunner
import api.ApiService
import app.form.ComposeNavigator
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.model.response.RequestActions
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.config_json.arrangeConfigModel
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolves and runs config-driven flow actions.
 */
object ActionFlowHandler {
    /**
     * Replaces params of the form "[...]" with the text between the outer brackets, so "[a,b]"
     * becomes "a,b", and returns true. When params is null or not bracketed, it leaves them
     * untouched and returns false.
     */
    fun stripBracketParams(actions: RequestActions): Boolean {
        val params = actions.params
        if (params?.matches("^\\[.*]$".toRegex()) == true) {
            // The anchored pattern can match the whole string at most once, so the loop assigns
            // group 1 at most once.
            var stripped: String = params
            "^\\[(.*)]$".toRegex().findAll(params)
                .map { it.groupValues }
                .forEach { item ->
                    stripped = item.getOrNull(1) ?: return@forEach
                }
            actions.params = stripped
            return true
        } else {
            return false
        }
    }

    /**
     * True when the action's matchActionUrl equals one of the config's four fixed action URLs or
     * any path listed in actionUrlJsonModel.
     */
    fun matchesConfigUrl(
        config: ModelConfigJson,
        action: ResponseAction,
    ): Boolean {
        val routeUrl = action.matchActionUrl
        // The set is null when no URL list is configured, which counts as no match below.
        val configuredActionUrls =
            config.actionUrlJsonModel
                ?.map { it.path }
                ?.toHashSet()

        return routeUrl == config.actionPassUrl ||
            routeUrl == config.actionRejectUrl ||
            routeUrl == config.actionDeleteUrl ||
            routeUrl == config.actionProcessUrl ||
            (configuredActionUrls?.contains(routeUrl) == true)
    }

    /**
     * Candidates come from config's action list, or configJson's when that is null, plus the
     * "more" list chosen the same way. It keeps the candidates whose name equals action.name and
     * whose eventName equals action.params, and returns null when none match. Example with two
     * matches: a "batch" action with a configured URL is chosen when three items are selected.
     * With one selected, that action is skipped, and the first match without a URL wins, or else
     * the first match.
     */
    fun findAction(
        config: ModelConfigJson,
        configJson: ModelConfigJson = config,
        action: FlowActionDto,
        adapterItems: Set<Any?>? = null,
    ): ResponseAction? {
        // toMutableList builds a new list, so adding the "more" actions leaves the config's own
        // list unchanged.
        val actions =
            config.actionJsonModel?.toMutableList()
                ?: configJson.actionJsonModel?.toMutableList()
                ?: mutableListOf()
        (config.actionMoreJsonModel ?: configJson.actionMoreJsonModel)?.let { actions.addAll(it) }
        val matched =
            actions
                .filter { item ->
                    item.name == action.name && item.eventName == action.params
                }
        return if (matched.size > 1) {
            // A null adapterItems counts as zero selected, so "single" modes pass and batch modes
            // fail.
            val selectedCount = adapterItems?.size ?: 0
            // Prefer a configured URL whose mode fits the selection size, then one without URL.
            matched.firstOrNull { item ->
                !item.matchActionUrl.isNullOrEmpty() &&
                    matchesConfigUrl(config, item) &&
                    when (item.actionMode) {
                        "batch", "batchMerged" -> selectedCount > 1
                        "single" -> selectedCount < 2
                        else -> true
                    }
            } ?: matched.firstOrNull { it.matchActionUrl == null } ?: matched.firstOrNull()
        } else {
            matched.firstOrNull()
        }
    }

    /**
     * Launches the flow in scopeAction on Dispatchers.IO and returns at once. The flow receives
     * the launched coroutine as its invoke receiver and scopeAction as scope. The default
     * batchData is a single-element list holding viewModel.configJsonMap["info"], so callers that
     * omit it must have stored an info map there.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchAction(
        context: Context,
        viewModel: BaseViewModel,
        adapterViewModel: BaseViewModel?,
        configViewModel: BaseViewModel?,
        navigator: ComposeNavigator?,
        api: ApiService,
        scopeAction: CoroutineScope,
        configAction: ResponseAction,
        flowActionDto: FlowActionDto,
        gson: JsonParser,
        repoModel: ActionRequestRunner,
        modelAlertDialog: ModelAlertDialog,
        processType: String,
        configJson: ModelConfigJson?,
        batchData: List<MutableMap<String, Any?>> =
            mutableListOf(
                viewModel.configJsonMap["info"] as MutableMap<String, Any?>,
            ),
        oneBatch: Boolean = true,
        onRefresh: () -> Unit,
        onFinishPage: () -> Unit = {},
    ) {
        scopeAction.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
            ResponseActionFlow(
                actions = configAction,
                configJson = configJson,
                _dialog = modelAlertDialog,
                dto = flowActionDto,
                gson = gson,
                pathVariables = batchData,
                context = context,
                navigator = navigator,
                viewModelActivity = viewModel,
                viewModelAdapter = adapterViewModel,
                api = api,
                repoModel = repoModel,
                processType = processType,
                viewModelConfig = configViewModel,
                onRefresh = onRefresh,
                scope = scopeAction,
                onFinishPage = onFinishPage,
                oneBatch = oneBatch,
            ).invoke(this)
        }
    }

    /**
     * Returns silently when no action matches. The first non-null of sourceViewModel,
     * pageViewModel and vmScaffold receives the action. The navigator's process type wins;
     * otherwise pageType 2 gives "audit", 3 gives "management", and any other value gives
     * "person".
     */
    fun performAction(
        navigator: ComposeNavigator?,
        sourceViewModel: BaseViewModel?,
        pageViewModel: BaseViewModel?,
        vmScaffold: BaseViewModel,
        context: Context,
        action: FlowActionDto,
        configJson: ModelConfigJson,
        api: ApiService,
        scopeAction: CoroutineScope,
        gson: JsonParser,
        repoDoAction: ActionRequestRunner,
        modelAlertDialog: ModelAlertDialog,
        onRefresh: () -> Unit,
        onFinishPage: () -> Unit,
    ) {
        // A config stored on the view model takes precedence over the given one.
        val config = sourceViewModel?.configJsonMap?.get("config") as? ModelConfigJson ?: configJson
        val configAction = findAction(config, configJson, action) ?: return
        val targetViewModel = sourceViewModel ?: pageViewModel ?: vmScaffold
        val processType =
            navigator?.getProcessType(null)
                ?: when (config.pageType) {
                    2 -> "audit"
                    3 -> "management"
                    else -> "person"
                }
        // Arguments are passed by position, so vmScaffold fills adapterViewModel and pageViewModel
        // fills configViewModel. batchData and oneBatch keep their defaults, so the target view
        // model's "info" map is the batch.
        launchAction(
            context,
            targetViewModel,
            vmScaffold,
            pageViewModel,
            navigator,
            api,
            scopeAction,
            configAction,
            action,
            gson,
            repoDoAction,
            modelAlertDialog,
            processType,
            config,
            onRefresh = onRefresh,
            onFinishPage = onFinishPage,
        )
    }

    /**
     * Runs action.redirectRequests only when a navigator exists and the list is non-null. On
     * success it merges the collected results into configJsonMap and then calls under. On failure
     * it reports the error through the runner and under is skipped. In every other case under runs
     * directly.
     */
    internal suspend fun handleRedirect(
        scope: CoroutineScope,
        context: Context,
        navigator: ComposeNavigator?,
        activityViewModel: BaseViewModel,
        adapterViewModel: BaseViewModel?,
        action: ResponseAction,
        gson: JsonParser,
        api: ApiService,
        repoModel: ActionRequestRunner,
        under: suspend () -> Unit,
    ) {
        val requestList =
            if (navigator == null) {
                null
            } else {
                action.redirectRequests
            }
        if (requestList != null) {
            // the chain of requests first, their results merged into the page's config map
            val results = HashMap<String, Any?>()
            // under runs in onSuccess, outside runCatching, so its own exceptions propagate
            // instead of reaching showFailure.
            runCatching {
                // navigator is non-null here because requestList is only non-null when a navigator
                // was given.
                repoModel.processRequests(navigator!!, context, gson, api, requestList, HashMap(), results, null)
            }.onFailure { repoModel.showFailure(activityViewModel, error = it) }.onSuccess {
                activityViewModel.configJsonMap.putAll(results)
                under()
            }
        } else {
            under()
        }
    }

    /**
     * With one edit path, that path is loaded. With several, the first whose condition
     * placeholders all agree is loaded. With none, the asset config named tag is read from the
     * branch folder and handed to ConfigRedirectJob. load runs ConfigJsonFlowJob with the path,
     * falling back to tag.
     */
    internal suspend fun resolveEditPath(
        context: Context,
        activityViewModel: BaseViewModel,
        navigator: ComposeNavigator?,
        api: ApiService,
        action: ResponseAction,
        gson: JsonParser,
        configJson: ModelConfigJson?,
        info: List<MutableMap<String, Any?>>,
        tag: String,
    ) {
        val editPathList = configJson?.editPathJsonModel
        val routeAction =
            ConfigJsonFlowJob(api, gson, context, action, activityViewModel, info, navigator)
        // an edit path's own config, else the action's
        val load: suspend (ModelConfigJsonRules) -> Unit = { routeAction.run(it.path ?: tag) }

        if (!editPathList.isNullOrEmpty()) {
            if (editPathList.size != 1) {
                val model =
                    editPathList.firstOrNull { editPath ->
                        val conditionKey = editPath.condition
                        // When several edit paths exist, one without a condition is never
                        // selected.
                        if (conditionKey == null) return@firstOrNull false

                        // Resolved against the first info row and configJsonMap; the lookup below
                        // keys it by the full placeholder text.
                        val conditionValue =
                            arrangeConfigModel(
                                conditionKey,
                                gson,
                                info.firstOrNull(),
                                null,
                                configMap = activityViewModel.configJsonMap,
                            )

                        // For each "${map:key}" placeholder, group 1 names a map in configJsonMap
                        // and group 2 a key in it. For example, "${user:role}" compares
                        // configJsonMap["user"]["role"] with conditionValue["${user:role}"] as
                        // strings. A condition without placeholders matches, since all over an
                        // empty sequence is true.
                        return@firstOrNull "\\$\\{(\\w+):(\\w+)\\}".toRegex()
                            .findAll(conditionKey)
                            .map { it.groupValues }
                            .all {
                                val key = it.getOrNull(0)
                                val mapKey = it.getOrNull(1)
                                val valueKey = it.getOrNull(2)

                                // A missing or non-map entry counts as agreeing.
                                @Suppress("UNCHECKED_CAST")
                                val map = activityViewModel.configJsonMap[mapKey] as? Map<String, Any?> ?: return@all true

                                // Two nulls compare equal, so an absent value matches an absent
                                // resolved value.
                                return@all map[valueKey]?.toString() == conditionValue?.get(key)?.toString()
                            }
                    }

                // When no edit path qualifies, nothing is loaded.
                if (model != null) {
                    load(model)
                }
            } else {
                val singleModel = editPathList.firstOrNull()
                if (singleModel != null) {
                    load(singleModel)
                }
            }
        } else {
            val branchFolder = initBranch(context)
            val singleModel = api.getConfigJsonAsset(gson, tag, context, branchFolder)

            // Only ConfigRedirectJob runs on Main; the asset load above stays on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                ConfigRedirectJob(action, activityViewModel, info, navigator, singleModel, tag, gson).run()
            }
        }
    }
}
