/*
 * Loads one page of a config-driven list into the shared items list, but only while the refresh
 * state is FETCHING and the tab index matches the page. It builds the request parameters in
 * layers, where later layers win on the same key: the page's request params, mergeParams, the
 * parsed config search params, the sort order, the sort params and then the keyword handling. It
 * then cancels the previous fetch job and launches a new request through the dispatcher. The
 * success callback fills items, dataCount, the next page number and the refresh state on the main
 * dispatcher.
 */
package com.vallalin.fdwork.compose.page.config

import app.state.RefreshState
import constants.SortOrder
import com.google.gson.Gson as JsonParser
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.action.FieldNameConstants
import app.usecase.ConfigJsonFormModel
import app.usecase.SortingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.response.ResponseCommon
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
    private val refreshState: State<RefreshState?>?,
    private val mergeParams: ExpandStateMap<String, Any?>,
    private val page: State<Int>,
    private val tabIndex: State<Int?>,
    private val vmPage: MutableState<ConfigJsonFormModel?>,
    private val vmScaffold: BaseViewModel,
    private val gson: JsonParser,
    private val vmSorting: MutableState<SortingViewModel?>,
    private val configJsonTab: MutableState<ModelConfigJson?>,
    private val context: Context,
    private val scopeList: CoroutineScope,
    private val items: MutableList<Map<String, Any?>>,
    private val jobFetchPages: MutableState<Job?>,
    private val vmRepo: MutableState<RequestDispatcher?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null refreshState or any state other than FETCHING makes the call do nothing.
        if (refreshState?.value != RefreshState.FETCHING) return
        val currentPage = page.value
        val currentTab = tabIndex.value
        // Only the tab whose index equals the page index fetches. For example, page 2 with tab 1
        // returns without changing any state.
        if (currentTab == null || currentPage != currentTab) return

        val params = HashMap<String, Any?>()
        vmPage.value?.requestParams?.value?.let { params.mergeMap(it) }
        // putAll replaces same-named keys from the page's request params with the values in
        // mergeParams.
        if (mergeParams.isNotEmpty()) {
            params.putAll(mergeParams)
        }

        // The search-param and keyword steps below run only when the "config" entry is a
        // ModelConfigJson.
        val config = vmPage.value?.configJsonMap?.get("config")
        if (config is ModelConfigJson) {
            config.searchParams?.takeIf { it.isNotEmpty() }?.let { searchParams ->
                val configJsonMap = vmPage.value?.configJsonMap ?: vmScaffold.configJsonMap
                val json = arrangeConfigString(searchParams, configJsonMap, gson = gson)?.replaceDuplicateKeys()
                // A parse failure or a null json gives null, so the search params are skipped
                // instead of failing the load.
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
            // A sortField of "createdAt" with ASC gives "createdAt asc". Any other order,
            // including null, gives "createdAt desc".
            params["toOrderBy"] = sortField + " " + if (sortOrder == SortOrder.ASC) "asc" else "desc"
        } else {
            // Without a chosen sort field, the tab's defaultSort is always sent in descending
            // order.
            configJsonTab.value?.defaultSort?.let { params["toOrderBy"] = "$it desc" }
        }

        // The filter values here override any earlier keys with the same name.
        vmSorting.value?.sortParams?.value?.let { params.putAll(it) }

        if (config is ModelConfigJson) {
            val keywordFields by lazy { FieldNameConstants.partyNameFields }
            val keywordsKey by lazy { "keywords" }

            if (config.mergeAdvancePreCheckKeywords) {
                vmSorting.value?.sortParams?.value?.let { filter ->
                    // Collect the keyword lists of all keyword fields into a single set
                    val keywords = LinkedHashSet<Any?>()
                    // Each party-name field is removed from params even if its filter value is not
                    // a list. For example, the lists ["a","b"] and ["b","c"] combine into {a, b,
                    // c}, keeping first-seen order and dropping duplicates.
                    for (field in keywordFields) {
                        val value = filter[field]
                        if (value is List<*>) {
                            keywords.addAll(value)
                        }
                        params.remove(field)
                    }
                    // Only a Boolean true adds the combined "keywords". Otherwise the fields are
                    // removed and nothing replaces them.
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
                    // The Set check covers the LinkedHashSet stored under "keywords" above.
                    if (value is List<*>) value.isNotEmpty() else value is Set<*> && value.isNotEmpty()
                }
                // Without any keyword there is nothing to fetch
                if (firstFilledKey == null) {
                    // Setting NORMAL ends the FETCHING state when no keyword field holds a
                    // non-empty List or Set.
                    vmPage.value?.updateRefreshState(RefreshState.NORMAL)
                    return
                }
            }
        }

        val flex = vmSorting.value?.flex?.value
        val listUrl = flex?.listUrl
        if (flex != null && listUrl != null) {
            val vm = vmPage.value
            // The old job is cancelled and awaited, so it has finished before the new request is
            // launched.
            jobFetchPages.value?.cancelAndJoin()
            val dispatcher = vmRepo.value
            val job = if (dispatcher != null) {
                // A null or empty pagination URL falls back to listUrl.
                val listUrlPagination = flex.listUrlPagination?.takeIf { it.isNotEmpty() } ?: listUrl
                // The page number comes from params and defaults to 1. Any value above 1 is sent
                // as a load-more request.
                val pageNo = (params["page"] as? Number)?.toInt() ?: 1
                // "size" is sent only when the page size is positive.
                flex.pageSize?.takeIf { it > 0 }?.let { params["size"] = it }
                dispatcher.launchRequest(
                    context,
                    vmScaffold,
                    scopeList,
                    flex,
                    listUrl,
                    listUrlPagination,
                    params,
                    items,
                    loadMore = pageNo > 1,
                    onSuccess = { response, _, _ ->
                        // the page's records: {data: [...], dataCount: N} under result (or response)
                        val body = (response as? ResponseCommon<*>)?.let { it.result ?: it.response } as? Map<*, *>
                        @Suppress("UNCHECKED_CAST")
                        val data = (body?.get("data") as? List<Map<String, Any?>>).orEmpty()
                        withContext(Dispatchers.Main) {
                            // The first page replaces the list, and later pages are appended to
                            // it.
                            if (pageNo <= 1) items.clear()
                            items.addAll(data)
                            // A missing dataCount falls back to the current item count, which
                            // makes the NO_MORE check below true.
                            vm?.dataCount = (body?.get("dataCount") as? Number)?.toInt() ?: items.size
                            // Stores the next page number for the next fetch. For example, loading
                            // page 1 stores page 2.
                            vm?.requestParams?.value?.set("page", pageNo + 1)
                            // With dataCount 45 and pages of 20 items, 20 and 40 items give
                            // NORMAL, and 45 items gives NO_MORE.
                            vm?.updateRefreshState(
                                if (data.isEmpty() || items.size >= (vm.dataCount)) RefreshState.NO_MORE else RefreshState.NORMAL,
                            )
                        }
                    },
                    onFailure = { withContext(Dispatchers.Main) { vm?.updateRefreshState(RefreshState.NORMAL) } },
                )
            } else {
                // Without a dispatcher no request starts, and the cancelled job is replaced by
                // null.
                null
            }
            // Stored so the next call can cancel this job before starting another.
            jobFetchPages.value = job
        } else {
            // Without flex or listUrl, the FETCHING state is ended immediately.
            vmPage.value?.updateRefreshState(RefreshState.NORMAL)
        }
    }
}
