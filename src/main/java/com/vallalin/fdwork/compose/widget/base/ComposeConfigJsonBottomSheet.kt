/*
 * Shows a bottom-sheet list of records for a ModelFlex and keeps that list in the shared totalData
 * LiveData. Records come from the model's selectSourceUrl through RequestDispatcher, or from the
 * model's inline JSON list when the model's source conditions fail. A search query is either
 * written into the request map under selectionFilterKey, so the server filters, or matched locally
 * against each record's display name. Two effects keyed on the query, the refresh flag and a page
 * toggle restart the fetch, and ComposeFetchingListPage draws the rows, a loading indicator and a
 * load-more footer.
 */
package com.vallalin.fdwork.compose.widget.base

import com.google.gson.Gson as p_2
import androidx.lifecycle.MutableLiveData as b_2
import app.state.RefreshState as FetchOnceAction
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.material3.CircularProgressIndicator
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.widget.getFieldValue
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.base.convertToDisplayName
import com.vallalin.fdwork.template.config_json.findActivity
import com.vallalin.fdwork.template.widget.initKeyBottomSheet
import com.vallalin.fdwork.template.widget.initKeyRepo
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.paging.RequestDispatcher
import app.usecase.ConfigJsonFormModel

/**
 * Fetches and filters records for one ModelFlex and renders each through content. totalData is
 * shared with the caller and holds the full unfiltered list. Because the view models are keyed by
 * the model, sheets for different models do not share request state.
 */
@Composable
fun ComposeConfigJsonBottomSheet(
    model: ModelFlex,
    context: Context = LocalContext.current,
    personType: String = "person",
    requestList: Map<String, Any?>,
    viewModel: ConfigJsonFormModel = koinViewModel(
        key = initKeyBottomSheet(model)
    ) {
        // Koin calls this factory only when no view model exists yet under the key, so a later
        // change to requestList or personType does not reach an existing instance.
        parametersOf(context.findActivity(), requestList, personType)
    },
    vmRepo: RequestDispatcher = koinViewModel(
        key = initKeyRepo(model, "bottomSheet")
    ) {
        // The dispatcher is built around the form view model above, and is keyed separately with
        // the "bottomSheet" tag.
        parametersOf(viewModel)
    },
    textQuery: String? = null,
    totalData: b_2<MutableList<Map<String, Any?>>>,
    enableRefresh: Boolean = true,
    content: @Composable LazyItemScope.(index: Int, item: Map<String, Any?>) -> Unit = { _, _ -> }
) {

    val requestState = viewModel.requestData.observeAsState()
    // This is null when the request data is not a mutable map, and then the paging defaults and
    // the filter-key write below are skipped.
    val request = requestState.value as? MutableMap<String, Any?>
    val data = totalData.observeAsState()
    val filteredData = remember { mutableStateListOf<Map<String, Any?>>() }
    val selectionFilterKey = model.selectionFilterKey
    // A non-empty selectionFilterKey means the query goes to the server; otherwise rows are
    // filtered in memory.
    val filterFromApi = selectionFilterKey.isNullOrEmpty().not()
    val gson = koinInject<p_2>()

    // refresh decides whether the next fetch starts from the first page. pageNumber is only
    // flipped between 0 and 1 so that the fetch effect restarts.
    var refresh by remember { mutableStateOf(true) }
    var pageNumber by remember { mutableIntStateOf(0) }
    val validateFlag by viewModel.validateFlag.observeAsState()

    // Each new query marks the next fetch as a refresh. If refresh was already false, setting it
    // also restarts the fetch effect.
    LaunchedEffect(textQuery) {
        refresh = true
        request?.let {
            // Defaults are added only when "page" is missing, so a request already on page 3 keeps
            // page 3.
            if (model.isPagination && it["page"] == null) {
                it["page"] = 1
                it["size"] = 20
            }
        }

        withContext(
            Dispatchers.Main,
            { ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetClosure3x1x3(viewModel, requestList)(this) }
        )
    }

    // Runs one fetch. isRefresh true replaces the data and false appends to it. It reads the
    // request map fresh from the view model rather than from the composition snapshot.
    val implFetchData: suspend CoroutineScope.(Boolean) -> Unit = { isRefresh ->
        try {
            val requestData = viewModel.requestData.value as? MutableMap<String, Any?>
            if (isRefresh) {
                if (model.isPagination) {
                    // The list inside the LiveData is cleared in place, so observers see the
                    // change only when new data is posted.
                    totalData.value?.clear()
                }
            }

            // Parses the model's inline JSON array into maps. For example '[{"id":1}]' gives one
            // map, and because Gson reads untyped numbers as Double, id becomes 1.0.
            val resultListModel =
                model.selectModelIncludeJson
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        if (it.isNotEmpty()) {
                            buildList<Map<String, Any?>> {
                                val jsonArray = JSONArray(it)
                                for (i in 0 until jsonArray.length()) {
                                    @Suppress("UNCHECKED_CAST")
                                    add(
                                        gson.fromJson(
                                            jsonArray[i].toString(),
                                            Map::class.java
                                        ) as Map<String, Any?>
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    }

            // A model without source conditions always counts as matching.
            val conform = model.selectSourceReqConditions?.let {
                configJsonConditionMatches(
                    condition = it,
                    infoMap = requestData,
                    configJsonMap = model.configJsonMap
                )
            } ?: true

            // The current list is handed to the request as oldData, which load-more appends to.
            val list: List<Map<String, Any?>> = data.value ?: mutableListOf()

            if (conform) {
                // One update callback is shared by both request branches below.
                val doUpdate = ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetImplFetchDataDoUpdateClosure1x1x1x1(
                    list,
                    resultListModel,
                    model,
                    viewModel,
                    totalData
                )

                if (model.isPagination) {
                    // Only a refresh resets paging to page 1, size 20. Load-more leaves the page
                    // value to the request.
                    if (isRefresh) {
                        // 第一页
                        requestData.setFieldValue("page", 1)
                        requestData.setFieldValue("size", 20)
                    }

                    // Without a URL nothing is fetched and the refresh state stays unchanged.
                    model.selectSourceUrl?.let { url ->
                        viewModel.updateRefreshState(FetchOnceAction.FETCHING)

                        // loadMore is the inverse of isRefresh, so the request either continues
                        // from oldData or starts over.
                        vmRepo.launchRequest(
                            context = context,
                            model = viewModel,
                            scope = this,
                            flex = model,
                            path = url,
                            map = requestData,
                            oldData = list,
                            loadMore = !isRefresh,
                            onSuccess = { response, _, _ ->
                                // The records: the response's "items" when it pages, else the response itself
                                val body = (response as? ResponseCommon<*>)?.let { it.response ?: it.result }
                                val items = (body.getFieldValue("items") ?: body) as? List<Map<String, Any>> ?: emptyList()
                                doUpdate(isRefresh, items, requestData.orEmpty() as Map<String, Any>)
                            },
                            onFailure = ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetImplFetchDataClosure1x1x1x1x1(
                                totalData,
                                resultListModel,
                                vmRepo,
                                viewModel
                            ),
                        )
                    }
                } else {
                    // This matches the paging branch except that no page or size is reset.
                    model.selectSourceUrl?.let { url ->
                        viewModel.updateRefreshState(FetchOnceAction.FETCHING)

                        vmRepo.launchRequest(
                            context = context,
                            model = viewModel,
                            scope = this,
                            flex = model,
                            path = url,
                            map = requestData,
                            oldData = list,
                            loadMore = !isRefresh,
                            onSuccess = { response, _, _ ->
                                // The records: the response's "items" when it pages, else the response itself
                                val body = (response as? ResponseCommon<*>)?.let { it.response ?: it.result }
                                val items = (body.getFieldValue("items") ?: body) as? List<Map<String, Any>> ?: emptyList()
                                doUpdate(isRefresh, items, requestData.orEmpty() as Map<String, Any>)
                            },
                            onFailure = ComposeConfigJsonBottomSheetComposeConfigJsonBottomSheetImplFetchDataClosure1x1x1x2x1(
                                totalData,
                                resultListModel,
                                vmRepo,
                                viewModel
                            ),
                        )
                    }
                }
            } else {
                // When the conditions fail, the inline list replaces the data entirely. If that
                // list is empty, the data is left as it was. postValue is used because the effect
                // may not be on the main thread.
                if (!resultListModel.isNullOrEmpty()) {
                    val newList = list.toMutableList()
                    newList.clear()
                    newList.addAll(resultListModel)
                    totalData.postValue(newList)
                }
            }
        } catch (_: Throwable) {
        }
    }

    // Local filtering, used when the query is not sent to the api
    LaunchedEffect(textQuery, data.value, model) {
        // This acts as a debounce: a new query or data change cancels this coroutine during the
        // delay, so only the last value within 500 ms filters.
        if (!textQuery.isNullOrEmpty()) {
            delay(500)
        }

        // With server filtering, filteredData is left untouched and unused.
        if (!filterFromApi) {
            if (!textQuery.isNullOrEmpty()) {
                filteredData.clear()
                data.value?.let { list ->
                    list.filter { item ->
                        val regex = Regex(".*${Regex.escape(textQuery)}.*")
                        val displayName = item.convertToDisplayName(model.selectType)
                        regex.matches(displayName.orEmpty())
                    }.toCollection(filteredData)
                }
            } else {
                // An empty query copies every record into the shown list.
                filteredData.clear()
                data.value?.toCollection(filteredData)
            }
        }
    }

    // Restarts on a query change, a refresh, a load-more toggle or a change to validateFlag. The
    // restart cancels any fetch still waiting in its delay.
    LaunchedEffect(textQuery, model, filterFromApi, refresh, pageNumber, validateFlag) {
        if (!filterFromApi) {
            // Local filtering fetches at once and does not send the query.
            implFetchData(this, refresh)
            return@LaunchedEffect
        }

        delay(500)
        // The query, or null once cleared, is written under the filter key before the fetch reads
        // the request map.
        request?.put(selectionFilterKey!!, textQuery)
        implFetchData(this, refresh)
    }

    // Exactly one of the two lists is passed: the unfiltered LiveData data for server filtering,
    // or the locally filtered list otherwise.
    ComposeFetchingListPage(
        model,
        viewModel,
        if (filterFromApi) null else filteredData,
        if (filterFromApi) data.value else null,
        enableRefresh,
        { _ ->
            refresh = false
            // Toggling restarts the fetch effect
            pageNumber = if (pageNumber == 0) 1 else 0
        },
        content
    )
}

/**
 * Renders a lazy list of the given items with an optional loading indicator on top and a footer
 * from itemListOfBottom. Each row is drawn by cells with its index.
 */
@Composable
fun <T> ComposeFetchingListPage(
    model: ModelFlex,
    viewModel: BaseViewModel? = null,
    filteredData: SnapshotStateList<T>? = null,
    data: List<T>? = null,
    enableRefresh: Boolean = false,
    refreshData: (Boolean) -> Unit = ComposeConfigJsonBottomSheetComposeFetchingListPageClosure,
    cells: @Composable LazyItemScope.(index: Int, item: T) -> Unit = ComposeConfigJsonBottomSheetComposeFetchingListPageClosure2 as @Composable LazyItemScope.(Int, T) -> Unit,
) {
    val refreshState = viewModel?.refreshState?.observeAsState()
    val lazyListState = rememberLazyListState()
    // When both are given, data wins over filteredData, and neither gives an empty list.
    val items: List<Any> = (data ?: filteredData ?: ArrayList()) as List<Any>

    // The check is rebuilt only when the flag, the item list or the observed state object changes.
    val checkIsRefreshing = remember(enableRefresh, items, refreshState) {
        ComposeConfigJsonBottomSheetComposeFetchingListPageCheckIsRefreshingClosure1x1(enableRefresh, items, refreshState)
    }

    // Reruns whenever the view model's refresh state changes, using the current refresh check and
    // the list scroll state.
    LaunchedEffect(
        refreshState?.value,
        ComposeConfigJsonBottomSheetComposeFetchingListPageClosure3x1(checkIsRefreshing, lazyListState)
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        // The indicator always sits first, under the stable key "indicator".
        if (checkIsRefreshing()) {
            item(key = "indicator") {
                CircularProgressIndicator()
            }
        }

        // Rows get no key, so they are identified by position.
        items.forEachIndexed { index, element ->
            item(content = ComposeConfigJsonBottomSheetComposeFetchingListPageClosure4x1x1(cells as @Composable LazyItemScope.(Int, Any) -> Unit, index, element, items))
        }

        // The footer receives the paging flag and the refresh state, and wraps refreshData for
        // load-more.
        itemListOfBottom(
            viewModel = viewModel,
            isPagination = model.isPagination,
            items = items,
            refreshState = refreshState?.value,
            minHeight = 150,
            refreshData = ComposeConfigJsonBottomSheetComposeFetchingListPageClosure4x2(refreshData),
        )
    }
}
