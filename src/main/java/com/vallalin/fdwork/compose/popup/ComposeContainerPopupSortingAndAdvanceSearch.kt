/*
 * Adds the Smart sorting and Advanced search buttons and the dialog each one opens. Tapping a
 * button sets currentPopupKey, which starts a one-time load of the list setting for this
 * SortingViewModel; the dialog then shows a loader, the sort fields or the search fields according
 * to fetchState and the key. Choosing a sort, searching or resetting writes sortField, sortOrder
 * or sortParams and popupStates, flips sortIndex and closes the dialog. The two
 * createSearchParameters overloads turn the search values, or the chosen sort, into request
 * params.
 */
package com.vallalin.fdwork.compose.popup

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import com.vallalin.fdwork.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.ApiService
import app.usecase.SortingViewModel
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.compose.widget.popup.ComposePopupLoading
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.ResponseListSetting
import com.vallalin.fdwork.view_model.BaseViewModel
import constants.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import state.FetchState

/**
 * The Smart sorting and Advanced search buttons of a list page and their popups. The fields of both come from
 * the tab's list setting (`advanceSearchUrl` → [ResponseListSetting]: orderBy and advancedWhere field lists).
 * A chosen sort (tap again to turn the order) or a search applied sets [SortingViewModel] and the list fetches again.
 */
@Composable
fun ComposeContainerPopupSortingAndAdvanceSearch(
    vmScaffold: BaseViewModel,
    vmSorting: SortingViewModel?,
    configJson: ModelConfigJson,
    showSmartSort: Boolean,
    showAdvanceSearch: Boolean,
) {
    // With no sorting model, neither button nor dialog is drawn.
    vmSorting ?: return
    val api: ApiService = koinInject()
    val gson: Gson = koinInject()
    var currentPopupKey by remember { mutableStateOf<String?>(null) }
    // Cached per sorting model, so the setting is fetched once. A failed load leaves it null, and
    // the next opening tries again.
    val setting = remember(vmSorting) { mutableStateOf<ResponseListSetting?>(null) }
    val fetchState by vmSorting.fetchState.observeAsState()

    // Closing the dialog sets the key to null, which restarts the effect but does nothing.
    LaunchedEffect(vmSorting, currentPopupKey) {
        if (currentPopupKey == null || setting.value != null) return@LaunchedEffect
        setting.value = handlerAdvanceSearch(api, gson, vmSorting)
    }

    if (showSmartSort) {
        IconButton(onClick = { currentPopupKey = "SmartSorting" }) {
            Icon(painterResource(R.drawable.ic_smart_sort), "SmartSorting")
        }
    }
    if (showAdvanceSearch) {
        IconButton(onClick = { currentPopupKey = "AdvancedSearch" }) {
            Icon(painterResource(R.drawable.ic_smart_advance_search), "AdvancedSearch")
        }
    }

    // With no popup open, only the buttons are drawn.
    val key = currentPopupKey ?: return
    // Dismissing only clears the key; no sort or search state changes.
    val onDismiss = { currentPopupKey = null }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { ComposeTitleText(textKey = key) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // The loader wins over both bodies while fetching. When the setting is null, the
                // bodies list no fields.
                when {
                    fetchState == FetchState.FETCHING -> ComposePopupLoading()
                    key == "SmartSorting" -> ComposePopupSorting(vmSorting, setting.value, onDismiss)
                    else -> ComposeAdvanceSearch(vmSorting, setting.value, onDismiss)
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = {
                if (key == "SmartSorting") {
                    // Reset clears the sort field and order for sorting, or the search params for
                    // searching. It then marks that popup as not applied and flips sortIndex.
                    vmSorting.sortOrder.update(SortOrder.UNSPECIFIED)
                    vmSorting.sortField.update(null)
                } else {
                    vmSorting.sortParams.update(null)
                }
                vmSorting.popupStates[key] = false
                vmSorting.sortIndex.update(if (vmSorting.sortIndex.value == 0) 1 else 0)
                onDismiss()
            }) { ComposeBodyText(textKey = "Reset") }
        },
    )
}

/** Loads the list setting of the sorting's tab (its `advanceSearchUrl`, GET); null when the tab has none or it fails */
suspend fun handlerAdvanceSearch(api: ApiService, gson: Gson, vmSorting: SortingViewModel): ResponseListSetting? {
    // A missing or empty advanceSearchUrl sets NO_DATA and returns without a request.
    val url = vmSorting.flex.value?.advanceSearchUrl?.takeIf { it.isNotEmpty() }
        ?: return null.also { vmSorting.setState(FetchState.NO_DATA) }
    vmSorting.setState(FetchState.FETCHING)
    val setting = withContext(Dispatchers.IO) {
        runCatching {
            // The GET is sent with no query params, on the IO dispatcher.
            val response = api.get(url, emptyMap())
            // Round-trips through JSON to map result (or response, when result is null) onto
            // ResponseListSetting. A throw or a null parse gives null.
            gson.fromJson(gson.toJson(response.result ?: response.response), ResponseListSetting::class.java)
        }.getOrNull()
    }
    // COMPLETE only when a setting was parsed; every failure ends as ERROR.
    vmSorting.setState(if (setting != null) FetchState.COMPLETE else FetchState.ERROR)
    return setting
}

/** The sort fields: the first tap sorts by a field descending, a tap on the sorted field turns the order */
@Composable
fun ComposePopupSorting(vmSorting: SortingViewModel, setting: ResponseListSetting?, onDismiss: () -> Unit) {
    // Both values are observed, so the row marks and the arrow follow the sorting model.
    val sortField by vmSorting.sortField.observeAsState()
    val sortOrder by vmSorting.sortOrder.observeAsState()
    // Fields without a fieldName are skipped.
    setting?.orderBy?.fieldList.orEmpty().forEach { field ->
        val name = field.fieldName ?: return@forEach
        Row(
            Modifier.fillMaxWidth().clickable {
                // If the tapped field is already sorted, the order flips: DESC becomes ASC and any
                // other order becomes DESC. Any other field starts at DESC. Sorted by date DESC,
                // tapping date gives ASC, tapping it again gives DESC, and tapping name gives name
                // DESC.
                if (sortField == name) {
                    vmSorting.sortOrder.update(if (sortOrder == SortOrder.DESC) SortOrder.ASC else SortOrder.DESC)
                } else {
                    vmSorting.sortOrder.update(SortOrder.DESC)
                }
                vmSorting.sortField.update(name)
                vmSorting.popupStates["SmartSorting"] = true
                // Flipping between 0 and 1 always gives sortIndex a value different from the last
                // one.
                vmSorting.sortIndex.update(if (vmSorting.sortIndex.value == 0) 1 else 0)
                onDismiss()
            }.padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Shows the field's description, falling back to its fieldName as the text key.
            ComposeBodyText(textKey = field.description ?: name)
            if (sortField == name) {
                // The ascending arrow shows only for ASC; DESC, UNSPECIFIED and null all show the
                // descending arrow.
                Icon(painterResource(if (sortOrder == SortOrder.ASC) R.drawable.ic_sort_asc else R.drawable.ic_sort_desc), null)
            }
        }
    }
}

/** The advanced-search fields, one text field each; Search puts the filled ones in the sorting's params */
@Composable
fun ComposeAdvanceSearch(vmSorting: SortingViewModel, setting: ResponseListSetting?, onDismiss: () -> Unit) {
    // Seeded once per sorting model from the current params, keeping only string values. The
    // boolean isAdvanceSearch flag is therefore never put back into a field.
    val values = remember(vmSorting) {
        mutableStateMapOf<String, String>().apply {
            vmSorting.sortParams.value?.forEach { (k, v) -> if (v is String) put(k, v) }
        }
    }
    setting?.advancedWhere?.fieldList.orEmpty().forEach { field ->
        val name = field.inputFieldName ?: field.fieldNames?.firstOrNull() ?: return@forEach
        OutlinedTextField(
            value = values[name].orEmpty(),
            onValueChange = { values[name] = it },
            label = { ComposeBodyText(textKey = field.description ?: name) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        )
    }
    // The params always carry isAdvanceSearch, so a size above 1 means at least one field was
    // filled. For example, {name=Ann, city=" "} gives {name=Ann, isAdvanceSearch=true}, size 2,
    // and the popup is marked applied.
    TextButton(onClick = {
        val params = createSearchParameters(values)
        vmSorting.sortParams.update(params)
        vmSorting.popupStates["AdvancedSearch"] = params.size > 1
        vmSorting.sortIndex.update(if (vmSorting.sortIndex.value == 0) 1 else 0)
        onDismiss()
    }) { ComposeBodyText(textKey = "Search") }
}

/** The request params of an advanced search: its filled fields, marked as an advanced search */
fun createSearchParameters(values: Map<String, String>): HashMap<String, Any?> =
    HashMap<String, Any?>(values.filterValues { it.isNotBlank() }).apply { put("isAdvanceSearch", true) }

/** The request params of the chosen sort: its field and order as toOrderBy, with the sort's own params */
@Suppress("UNUSED_PARAMETER")
fun createSearchParameters(context: Context, vmSorting: SortingViewModel): HashMap<String, Any?> = HashMap<String, Any?>().apply {
    // toOrderBy is the field, a space and the order, such as "date asc". Every order other than
    // ASC, including an unset one, gives "desc". With no sort field, no toOrderBy is added.
    vmSorting.sortField.value?.let { put("toOrderBy", it + " " + if (vmSorting.sortOrder.value == SortOrder.ASC) "asc" else "desc") }
    // The sort params are put after toOrderBy, so a toOrderBy key inside them would replace it.
    vmSorting.sortParams.value?.let { putAll(it) }
}
