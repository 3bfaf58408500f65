/*
 * Draws a titled group of check boxes for one form field, with a validation message under it, and
 * writes each toggle back to the selector view model and the field model. The selected items and
 * their ids come from the view model as two observed sets, and the items to list come from
 * rememberSelection. Each item gets an id and a label from its type and from model.selectType. A
 * click passes the current sets and the item to updateSelection, which rebuilds both and stores
 * them with setSelection and in model.selectedList.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.lerp

import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import state.FetchState
import com.vallalin.fdwork.compose.widget.handler.disableIdSetHandler
import com.vallalin.fdwork.compose.widget.handler.rememberSelection
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import app.usecase.FormViewModel as SelectorViewModel
import com.vallalin.fdwork.model.config.ModelConfigJsonRules

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named

// 自定义CheckBox选择
@Composable
fun ComposeCheckBoxGroup(
    model: ModelFlex,
    vmSelector: SelectorViewModel = koinViewModel(key = initKeySpinner(model)),
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    validateFlag: Int = 0,
) {

    // Read once per composition and passed to updateSelection, where a true value makes any new
    // pick replace the whole selection.
    val singleSelection = model.singleSelection
    // Until the LiveData emits, the value is null and the box below shows the FETCHING state.
    val fetchState = vmSelector.fetchState.observeAsState()
    val scopeFetchState = rememberCoroutineScope()
    // The data set and the id set are read separately, but updateSelection treats them as parallel
    // lists in which position i of one belongs to position i of the other.
    val selectionDataSet = vmSelector.selectedData.observeAsState()
    val selectionIdSet = vmSelector.selectedIds.observeAsState()

    disableIdSetHandler(model, validateFlag)

    // Its value gives the items listed below; while it is null the inner column stays empty.
    val spinnerData = rememberSelection(
        model = model,
        vmSelector = vmSelector,
        selectData = selectionDataSet,
        selectedIds = selectionIdSet,
        validateFlag = validateFlag,
    )

    // One enabled flag from the model's rules, shared by every check box in the group.
    val enabled = handlerRules(model, validateFlag)
    // This rule is passed to updateSelection unread; only there is its condition split into the
    // ids that must stand alone.
    val uniqueSelection = handlerRuleByType(model, "uniqueSelection")

    Column(modifier = Modifier.fillMaxWidth()) {

        SpacerInnerVertical(resize(8, 375))

        ComposeBaseText(
            textKey = model.keyTitle,
            roundBracketTitle = model.roundBracketTitle,
            sauryKeyMap = sauryKeyMap,
            isMustFill = model.required,
            textStyle = lerp(
                MaterialTheme.typography.bodyLarge,
                MaterialTheme.typography.bodySmall,
                1f,
            ),
        )

        SpacerInnerVertical(resize(8, 375))

        // Wraps the list so the loading, error and refresh display follows the view model's fetch
        // state.
        ComposeFetchStateAnimBox(
            state = fetchState.value ?: FetchState.FETCHING,
            onClickRefresh = {
                scopeFetchState.launch(Dispatchers.Main) {
                    // The refresh only sets the state back to FETCHING on the main dispatcher;
                    // this composable starts no fetch itself.
                    vmSelector.setFetchState(FetchState.FETCHING)
                }
            },
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // map is used only for its side effect of emitting one check box per item; its
                // result list is discarded.
                spinnerData.value?.map { item ->

                    // Identifier of the item, picked by the select type
                    val id = when (item) {
                        is ResponseAction -> item.condition
                        is Map<*, *> -> when (model.selectType) {
                            "caseContractList", "case", "nickName", "invoiceCaseClient" -> item.firstFilled("id")
                            "actions" -> item.firstFilled("name", "value")
                            "comboBox" -> item.firstFilled("value", "id")
                            "caseSerialId" -> item.firstFilled("sequenceNumber")
                            "currency" -> item.firstFilled("code", "value", "id")
                            "hourPay" -> arrayOf("rate").joinToString { key ->
                                item[key]?.toString().orEmpty()
                            }

                            "organization" -> item.firstFilled("id", "officeId")
                            "employee" -> arrayOf("userId", "id").firstOrNull { key ->
                                when (val value = item[key]) {
                                    is String -> value.isUsefulValue()
                                    is Int -> value.isUsefulValue()
                                    is Long -> value.isUsefulValue()
                                    is Double -> value.isUsefulValue()
                                    else -> false
                                }
                            }?.let { key ->
                                item[key]?.toString()
                            }

                            "entityNames" -> item.firstFilled("id", "name")
                            "actualControllers" -> item.toString()
                            "polymerizationFlowState" -> arrayOf("value", "name").joinToString { key ->
                                item[key]?.toString().orEmpty()
                            }

                            else -> item.firstFilled(null, "id", "hash", "value")
                        }

                        else -> null
                    }

                    // Text shown beside the check box, picked by the select type
                    val displayName = when (item) {
                        is ResponseAction -> item.displayName
                        is String -> item
                        is Map<*, *> -> when (model.selectType) {
                            "caseContractList" -> item.firstFilled("title")
                            "client", "case" -> arrayOf("serialId", "name")
                                .mapNotNull { key ->
                                    item[key]?.toString()?.takeIf { it.isNotEmpty() }
                                }
                                .joinToString(":")

                            "actions" -> item.firstFilled("displayName", "description", "displayText")
                            "comboBox" -> item.firstFilled("displayText", "name")
                            "caseFolders" -> item.firstFilled("crumbs", "folderName", "name")
                            "caseSerialId" -> item.firstFilled("sequenceNumberStr")
                            "nickName" -> item.firstFilled("nickName")
                            "invoiceCaseClient" -> item.firstFilled("regName")
                            "currency" -> item.firstFilled("code", "value", "displayText", "name")
                            "hourPay" -> item.firstFilled("rate")
                            "organization", "polymerizationFlowState" -> item.firstFilled("displayName")
                            "employee" -> item.firstFilled(
                                "inChargeLawyerName",
                                "confirmLawyerName",
                                "lawyerName",
                                "employeeName",
                                "displayName",
                                "userName",
                                "name",
                            )

                            "entityNames", "actualControllers" -> item.firstFilled("name")
                            else -> item.firstFilled("displayName", "displayText", "name")
                        }

                        else -> null
                    }
                        ?: item.toString() // an item without an id goes by its text, for the check and the selection alike

                    // The check is true only when the id set holds this exact id; a null id from
                    // the branches above never matches a stored string.
                    val checked = selectionIdSet.value?.contains(id) == true

                    ComposeCheckBox(
                        checked = checked,
                        text = displayName,
                        enabled = enabled,
                    ) {
                        // Uses the set values as they stand in this composition, so the new
                        // selection is built from the snapshot the user saw.
                        updateSelection(
                            vmSelector = vmSelector,
                            model = model,
                            singleSelection = singleSelection,
                            selectionDataSet = selectionDataSet.value,
                            selectionIdSet = selectionIdSet.value,
                            item = item,
                            uniqueSelection = uniqueSelection,
                            id = id,
                        )
                    }
                }
            }
        }

        // Shows the model's validation message beneath the group.
        ComposeValidateText(modelFlex = model, sauryKeyMap = sauryKeyMap)

        SpacerInnerVertical(resize(15, 375))
    }
}

// Checks or unchecks [item]: one item only when [singleSelection]; an item named by the
// uniqueSelection rule's condition stands alone, picking another item drops it
private fun updateSelection(
    vmSelector: SelectorViewModel,
    model: ModelFlex,
    singleSelection: Boolean,
    selectionDataSet: Set<Any?>?,
    selectionIdSet: Set<String>?,
    item: Any?,
    uniqueSelection: ModelConfigJsonRules?,
    id: String?,
) {
    // A null id turns into the text "null" here, so every item without an id shares one key.
    val key = id.toString()
    val ids = selectionIdSet.orEmpty().toMutableList()
    val data = selectionDataSet.orEmpty().toMutableList()
    // A key already present means this click unchecks the item; otherwise it checks it.
    val position = ids.indexOf(key)
    if (position >= 0) {
        ids.removeAt(position)
        // Removes every data entry equal to the item, not only the one at the same position as the
        // key.
        data.removeAll { it == item }
    } else {
        // For example, a condition of "a, b" gives ["a", "b"]; with no rule or no condition the
        // list is empty, so no key stands alone.
        val unique = uniqueSelection?.condition?.split(",")?.map { it.trim() }.orEmpty()
        // In single mode, or when the new key is one of the unique ids, everything picked so far
        // is dropped before the key is added.
        if (singleSelection || key in unique) {
            ids.clear()
            data.clear()
        } else {
            // the data set is kept in the order of the id set
            val kept = ids.indices.filter { ids[it] !in unique }
            // Example: ids [x, a, y] with unique [a] keep indices 0 and 2, giving ids [x, y] and
            // the data entries at those same positions.
            val keptIds = kept.map { ids[it] }
            // getOrNull skips positions past the end of the data list, so data can end up shorter
            // than ids if the two were already out of step.
            val keptData = kept.mapNotNull { data.getOrNull(it) }
            ids.clear(); ids.addAll(keptIds)
            data.clear(); data.addAll(keptData)
        }
        // The new key and item go last, so both lists keep the order of the clicks.
        ids.add(key)
        data.add(item)
    }
    // Converting to sets merges any duplicate entries before the view model stores them.
    vmSelector.setSelection(data.toSet(), ids.toSet())
    // The field model keeps its own list copy of the selected items, in the same order as the data
    // set.
    model.selectedList = data.toList()
}

// First value among the keys whose text is not empty
private fun Map<*, *>.firstFilled(vararg keys: String?): String? =
    keys.firstNotNullOfOrNull { key -> this[key]?.toString()?.takeIf { it.isNotEmpty() } }
