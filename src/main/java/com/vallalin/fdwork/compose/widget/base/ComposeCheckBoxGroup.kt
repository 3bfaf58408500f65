package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import com.vallalin.fdwork.viewmodel.SelectorViewModel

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

    val singleSelection = model.singleSelection
    val fetchState = vmSelector.fetchState.collectAsState()
    val scopeFetchState = rememberCoroutineScope()
    val selectionDataSet = vmSelector.selectionDataSet.collectAsState()
    val selectionIdSet = vmSelector.selectionIdSet.collectAsState()

    disableIdSetHandler(model, validateFlag)

    val spinnerData = rememberSelection(
        model = model,
        vmSelector = vmSelector,
        selectData = selectionDataSet,
        selectedIds = selectionIdSet,
        validateFlag = validateFlag,
    )

    val enabled = handlerRules(model, validateFlag)
    val uniqueSelection = handlerRuleByType(model, "uniqueSelection")

    Column(modifier = Modifier.fillMaxWidth()) {

        SpacerInnerVertical(resize(8, 375))

        ComposeBaseText(
            keyTitle = model.keyTitle,
            roundBracketTitle = model.roundBracketTitle,
            sauryKeyMap = sauryKeyMap,
            required = model.required,
            style = lerp(
                MaterialTheme.typography.bodyLarge,
                MaterialTheme.typography.bodySmall,
                1f,
            ),
        )

        SpacerInnerVertical(resize(8, 375))

        ComposeFetchStateAnimBox(
            fetchState = fetchState.value ?: FetchState.FETCHING,
            onRefetch = {
                scopeFetchState.launch(Dispatchers.Main) {
                    vmSelector.refresh()
                }
            },
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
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

                    val checked = selectionIdSet.value?.contains(id) == true

                    ComposeCheckBox(
                        checked = checked,
                        text = displayName,
                        enabled = enabled,
                    ) {
                        vmSelector.updateSelection(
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

        ComposeValidateText(model = model, sauryKeyMap = sauryKeyMap)

        SpacerInnerVertical(resize(15, 375))
    }
}

// First value among the keys whose text is not empty
private fun Map<*, *>.firstFilled(vararg keys: String?): String? =
    keys.firstNotNullOfOrNull { key -> this[key]?.toString()?.takeIf { it.isNotEmpty() } }
