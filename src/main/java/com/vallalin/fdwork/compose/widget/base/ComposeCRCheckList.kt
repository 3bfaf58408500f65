/*
 * Adds a checklist section to a lazy list: a sticky header that loads the option items, then one
 * card row per item. The section's state lives in a FlexFormViewModel looked up in the shared
 * expand map by the key from initKeyExpand. Its requestItems list feeds the rows, and its
 * fetchState drives loading. While fetchState is FETCHING, the header's effect fills requestItems
 * from the scaffold's config "info" entry for model.tag, or through a RequestDispatcher request,
 * and then sets COMPLETE. Each row's lazy key comes from a field of the item chosen by selectType.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.widget.initKeyCell
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.initKeyStickyHeader
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import enums.FetchState
import enums.HttpMethod
import log.Logger2
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.paging.RequestDispatcher
import app.usecase.FlexFormViewModel
import app.usecase.FormViewModel

/**
 * Builds the lazy-list key of a row from the identifying field of the item, chosen by [ModelFlex.selectType].
 */
private fun ModelFlex.composeCRCheckListKeyFor(index: Int, item: Any): Any {
    // A ResponseAction gives its condition, a map gives fields picked by selectType, and any other
    // item gives a null cell key. For example, with "caseSerialId" the map
    // {"sequenceNumber":"S7","id":3} gives "S7". With "currency", {"code":"","value":"USD"} gives
    // "USD" because empty text is skipped. "polymerizationFlowState" joins both fields, so
    // {"value":"A","name":"B"} gives "A, B", and a missing field becomes empty text.
    val cellKey = when (item) {
        is ResponseAction -> item.condition
        is Map<*, *> -> when (selectType) {
            "caseContractList", "caseSerialId", "case", "nickName", "invoiceCaseClient" ->
                item.firstUseful(if (selectType == "caseSerialId") "sequenceNumber" else "id")

            "actions" -> item.firstUseful("name", "value")
            "comboBox" -> item.firstUseful("value", "id")
            "currency" -> item.firstUseful("code", "value", "id")
            "organization" -> item.firstUseful("id", "officeId")
            "employee" -> item.firstUsefulValue("userId", "id")
            "entityNames" -> item.firstUseful("id", "name")
            "enum" -> arrayOf("key").joinToString { item[it]?.toString().orEmpty() }
            "hourPay" -> arrayOf("rate").joinToString { item[it]?.toString().orEmpty() }
            "actualControllers" -> item.toString()
            "polymerizationFlowState" -> arrayOf("value", "name").joinToString { item[it]?.toString().orEmpty() }
            else -> item.firstUseful(null, "id", "hash", "value")
        }

        else -> null
    }
    // The cell key is combined with keyPermission, path and the row index by initKeyCell, so the
    // index still takes part when the cell key is null.
    return initKeyCell(keyPermission, path, index, this, cellKey)
}

// Value of the first name whose entry is not null or empty as text
private fun Map<*, *>.firstUseful(vararg names: String?): String? {
    // Names are tried in the given order. In the fallback branch a null name looks up a null map
    // key first. For example, {"id":null,"hash":"h1"} with (null, "id", "hash") gives "h1", and
    // null comes back when no name matches.
    for (name in names) {
        val v = this[name]?.toString()
        if (!v.isNullOrEmpty()) return v
    }
    return null
}

// Value of the first name whose entry is a useful String or number
private fun Map<*, *>.firstUsefulValue(vararg names: String): String? {
    for (name in names) {
        // Only String, Int, Long and Double entries are checked with isUsefulValue; entries of any
        // other type, such as Float or Boolean, are skipped.
        val useful = when (val v = this[name]) {
            is String -> v.isUsefulValue()
            is Int -> v.isUsefulValue()
            is Long -> v.isUsefulValue()
            is Double -> v.isUsefulValue()
            else -> false
        }
        if (useful) return this[name]?.toString()
    }
    return null
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.composeCRCheckList(
    vmScaffold: BaseViewModel? = null,
    model: ModelFlex,
    vmExpandSet: SnapshotStateMap<String, FlexFormViewModel>? = null,
    vmExpandState: SnapshotStateMap<String, *>? = null
) {
    // The same key selects the view model here and is passed as keyVM to the header. When nothing
    // is registered under it, vmExpand and items stay null and only the placeholder item is
    // emitted.
    val keyExpand = initKeyExpand(model)
    val vmExpand = vmExpandSet?.get(keyExpand)
    val items = vmExpand?.requestItems

    stickyHeader(key = initKeyStickyHeader(model)) {
        ComposeHeaderCRCheckList(
            vmScaffold = vmScaffold,
            vmExpand = vmExpand,
            keyVM = keyExpand,
            model = model,
        )
    }

    // A missing or empty list still emits one empty item under the content key.
    if (items.isNullOrEmpty()) {
        item(key = initKeyContent(model), contentType = model.keyTitle) {}
    } else {
        // vmExpand cannot be null in this branch, because items was read from it.
        itemsIndexed(items, key = { index, item -> model.composeCRCheckListKeyFor(index, item) }) { index, item ->
            ComposeCellCRCheckList(
                vmScaffold = vmScaffold,
                vmExpand = vmExpand!!,
                model = model,
                requestItems = items,
                index = index,
                item = item
            )
        }
    }
}

/**
 * Header of the list: while the expand state is fetching, fills the items from the scaffold's
 * config info or requests them from [ModelFlex.selectSourceUrl].
 */
@Composable
fun ComposeHeaderCRCheckList(
    vmScaffold: BaseViewModel? = null,
    vmExpand: FlexFormViewModel? = null,
    keyVM: String,
    vmRepoImpl: RequestDispatcher = koinViewModel(key = keyVM, parameters = { parametersOf(null) }),
    model: ModelFlex,
) {
    // This scope is handed to emitGet, so the request runs in a scope tied to this composable.
    val scopeFetch = rememberCoroutineScope()
    val context = LocalContext.current
    val gson = koinInject<Gson>()
    val widgetState = vmExpand?.fetchState?.collectAsState()
    val requestItems = vmExpand?.requestItems
    val selectSourceUrl = model.selectSourceUrl

    // The effect restarts whenever the URL, the view model or the fetch state changes. Work
    // happens only in the FETCHING state, so the restart caused by setting COMPLETE returns at
    // once.
    LaunchedEffect(selectSourceUrl, vmExpand, widgetState?.value) {
        val url = model.selectSourceUrl
        if (url == null || vmExpand == null) return@LaunchedEffect
        if (widgetState?.value != FetchState.FETCHING) return@LaunchedEffect

        // A value found under model.tag inside the config "info" map replaces the network request
        // when that value is a list.
        val info = model.tag?.let { tag ->
            findMapRecursive(vmScaffold?.configJsonMap?.get("info"), tag)
        }
        // The selectParams text is passed through arrangeConfigString with the config map and its
        // "info" entry, then parsed by Gson. A null at any step leaves an empty HashMap.
        val params: MutableMap<String, Any?> = model.selectParams?.let { selectParams ->
            arrangeConfigString(
                selectParams.toString(),
                vmScaffold?.configJsonMap,
                vmScaffold?.configJsonMap?.get("info") as? Map<String, Any?>
            )?.let { gson.fromJson(it, HashMap::class.java) as MutableMap<String, Any?> }
        } ?: HashMap()

        if (info !is MutableList<*>) {
            // The regex must match the whole method string. "GET_ARRAY" sends GET and replaces the
            // items with the response list, while "POST_ARRAY" sends POST. Any method containing
            // GET uses GET; all others use POST.
            if (Regex(".*ARRAY").matches(model.selectSourceMethod)) {
                vmRepoImpl.emitGet(
                    context,
                    scopeFetch,
                    if (Regex(".*GET.*").matches(model.selectSourceMethod)) HttpMethod.GET else HttpMethod.POST,
                    url,
                    params,
                    onSuccess = { response: List<Any>? ->
                        requestItems?.clear()
                        response?.let { requestItems?.addAll(it) }
                        vmExpand.updateState(FetchState.COMPLETE)
                    },
                    onError = { vmExpand.updateState(FetchState.COMPLETE) }
                )
            } else {
                // Methods without the ARRAY suffix only mark completion and leave requestItems
                // untouched. Both success and error set COMPLETE, so the state does not stay
                // FETCHING after a failed request.
                vmRepoImpl.emitGet(
                    context,
                    scopeFetch,
                    if (Regex(".*GET.*").matches(model.selectSourceMethod)) HttpMethod.GET else HttpMethod.POST,
                    url,
                    params,
                    onSuccess = { vmExpand.updateState(FetchState.COMPLETE) },
                    onError = { vmExpand.updateState(FetchState.COMPLETE) }
                )
            }
        } else {
            Logger2.debug("tag ================================= model.tag= " + model.tag + ",  " + info)
            // The config list fully replaces the current items, so rows from an earlier load do
            // not remain.
            requestItems?.apply {
                clear()
                addAll(info as MutableList<Any>)
            }
            vmExpand.updateState(FetchState.COMPLETE)
        }
    }
}

/**
 * Renders one row inside ComposeCommonCard. The expand cell is drawn only when vmScaffold is
 * present; otherwise the card is empty. The default formVm is resolved by the key from
 * initKeySpinner(model), so every row of the same model asks for the same key.
 */
@Composable
fun ComposeCellCRCheckList(
    vmScaffold: BaseViewModel? = null,
    vmExpand: FlexFormViewModel,
    model: ModelFlex,
    formVm: FormViewModel = koinViewModel(key = initKeySpinner(model)),
    requestItems: SnapshotStateList<Any>,
    index: Int,
    item: Any,
) {
    val path = model.path
    val context = LocalContext.current
    ComposeCommonCard {
        if (vmScaffold != null) {
            ComposeCellExpand(
                vmScaffold = vmScaffold,
                vmExpand = vmExpand,
                context = context,
                model = model,
                path = path,
                formVm = formVm,
                requestItems = requestItems,
                index = index,
                item = item
            )
        }
    }
}
