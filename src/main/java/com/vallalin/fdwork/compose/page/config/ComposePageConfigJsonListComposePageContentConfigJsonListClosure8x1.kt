package com.vallalin.fdwork.compose.page.config

import app.state.RefreshState
import com.google.gson.Gson as JsonParser
import constants.SortOrder
import R.BasePageState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import V1.FieldNameConstants
import X1.ConfigJsonFormModel
import app.usecase.SortingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import X4.cancelAndWait
import Z1.RequestDispatcher
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap as ExpandStateMap
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.base.replaceDuplicateKeys
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * Loads the list of the current tab: builds the request parameters from the page,
 * the config json, the sorting and the filters, then restarts the fetch job.
 */
internal class ComposePageConfigJsonListComposePageContentConfigJsonListClosure8x1(
    private val refreshState: State<RefreshState>?,
    private val mergeParams: ExpandStateMap<String, Any?>,
    private val page: BasePageState,
    private val tabIndex: State<Int?>,
    private val vmPage: MutableState<ConfigJsonFormModel?>,
    private val vmScaffold: BaseViewModel,
    private val gson: JsonParser,
    private val vmSorting: MutableState<SortingViewModel?>,
    private val configJsonTab: MutableState<ModelConfigJson?>,
    private val context: Context,
    private val scopeList: CoroutineScope,
    private val items: List<Map<String, Any>>,
    private val jobFetchPages: MutableState<Job?>,
    private val vmRepo: MutableState<RequestDispatcher?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshState?.value != RefreshState.FETCHING) return
        val currentPage = page.value
        val currentTab = tabIndex.value
        if (currentTab == null || currentPage != currentTab) return

        val params = HashMap<String, Any?>()
        vmPage.value?._requestData?.value?.let { params.mergeMap(it) }
        if (mergeParams.isNotEmpty()) {
            params.putAll(mergeParams)
        }

        val config = vmPage.value?.configJsonMap?.get("config")
        if (config is ModelConfigJson) {
            config.searchParams?.takeIf { it.isNotEmpty() }?.let { searchParams ->
                val configJsonMap = vmPage.value?.configJsonMap ?: vmScaffold.configJsonMap
                val json = arrangeConfigString(searchParams, configJsonMap, gson = gson)?.let { replaceDuplicateKeys(it) }
                val parsed = runCatching { gson.fromJson(json, HashMap::class.java) as HashMap<*, *>? }.getOrNull()
                if (parsed != null) {
                    @Suppress("UNCHECKED_CAST")
                    params.mergeMap(parsed as MutableMap<String, Any?>)
                }
            }
        }

        val sortField = vmSorting.value?.sortField?.value
        if (sortField != null) {
            val sortOrder = vmSorting.value?.sortOrder?.value
            params["toOrderBy"] = sortField + " " + when (sortOrder) {
                SortOrder.DESC -> "asc"
                else -> "desc"
            }
        } else {
            configJsonTab.value?.defaultSort?.let { params["toOrderBy"] = "$it desc" }
        }

        vmSorting.value?.sortParams?.value?.let { params.putAll(it) }

        if (config is ModelConfigJson) {
            val keywordFields by lazy { FieldNameConstants.keywordFields }
            val keywordsKey by lazy { "keywords" }

            if (config.mergeAdvancePreCheckKeywords) {
                vmSorting.value?.sortParams?.value?.let { filter ->
                    // Collect the keyword lists of all keyword fields into a single set
                    val keywords = LinkedHashSet<Any?>()
                    for (field in keywordFields) {
                        val value = filter[field]
                        if (value is List<*>) {
                            keywords.addAll(value)
                        }
                        params.remove(field)
                    }
                    if (filter["isAdvanceSearch"] == true) {
                        params[keywordsKey] = keywords
                    }
                }
            }

            if (config.usingPrecheck) {
                val keys = ArrayList<String>()
                keys.addAll(keywordFields)
                keys.add(keywordsKey)
                val firstFilledKey = keys.firstOrNull { key ->
                    val value = params[key]
                    if (value is List<*>) value.isNotEmpty() else value is Set<*> && value.isNotEmpty()
                }
                // Without any keyword there is nothing to fetch
                if (firstFilledKey == null) {
                    vmPage.value?.updateRefreshState(RefreshState.NORMAL)
                    return
                }
            }
        }

        val flex = vmSorting.value?.flex?.value
        val listUrl = flex?.listUrl
        if (flex != null && listUrl != null) {
            val vm = vmPage.value
            jobFetchPages.value?.cancelAndWait()
            val dispatcher = vmRepo.value
            val job = if (dispatcher != null) {
                val listUrlPagination = flex.listUrlPagination?.takeIf { it.isNotEmpty() } ?: listUrl
                dispatcher.fetchPages(
                    context,
                    vmScaffold,
                    scopeList,
                    flex,
                    listUrl,
                    listUrlPagination,
                    params,
                    items,
                    onFetched = ComposePageConfigJsonListComposePageContentConfigJsonListClosure8x1x11x2(vm, items, vmPage),
                )
            } else {
                null
            }
            jobFetchPages.value = job
        } else {
            vmPage.value?.updateRefreshState(RefreshState.NORMAL)
        }
    }
}
