/*
 * When the "same as in charge" flag is set, each member of the "InCharge" list is copied into a
 * new member map and tagged with the model's tag. Non-empty field values from the matching item in
 * the selector's current selection are then laid over that copy. The shared member list is
 * replaced in place with the results. Members are matched to selected items through getUniqueId,
 * which picks the identifying key from the model's selectType. The follow-up closure then runs on
 * the main dispatcher with the same built list.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import V1.b0_2
import X1.j_2
import c0.t_2
import c0.w_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1x1(
    private val sameAsInCharge: Boolean,
    private val memberData: w_2<String, Any?>,
    private val vmSelector: j_2,
    private val currentModel: ModelFlex,
    private val currentMembers: t_2<Map<String, Any?>>,
    private val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit,
    private val viewModel: BaseViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without the flag nothing changes and the follow-up closure never runs.
        if (!sameAsInCharge) return

        // A missing "InCharge" entry also ends the call with no change; the unchecked cast assumes
        // the entry is a list of maps.
        @Suppress("UNCHECKED_CAST")
        val inChargeList = memberData["InCharge"] as List<Map<String, Any?>>? ?: return

        val flexModel = currentModel
        // selectType picks the key branch in getUniqueId; null falls through to the generic
        // branch.
        val keyFieldName = flexModel.selectType

        // Presized to the in-charge count, since each in-charge member adds exactly one entry.
        val membersList = ArrayList<Map<String, Any?>>(inChargeList.size)

        // 2. Loop and Synchronize
        inChargeList.forEach { inChargeMember ->

            // --- Step A: Find Matching Selected Data ---
            val selectedMatch = (vmSelector.b.d() as Set<*>?)?.find { selected ->
                val id1 = getUniqueId(selected, keyFieldName)
                // If neither side yields an id, both are null and compare equal, so a member
                // without an id matches the first selected item without one.
                val id2 = getUniqueId(inChargeMember, keyFieldName)

                // find keeps only the first matching selected item; later items with the same id
                // are ignored.
                id1 == id2
            }

            // --- Step B: Prepare New Member ---
            val objectName = HashMap<String, Any?>(inChargeMember)

            // Writing into the copy leaves the in-charge map unchanged; the role is always
            // replaced by the model's tag.
            objectName["lawyerRole"] = flexModel.tag
            objectName.remove("lawyerRoleName")

            // A selected value overwrites a field only when it is non-null and its string form is
            // non-empty, so a selected "" keeps the in-charge value.
            selectedMatch?.let { selected ->
                b0_2.j.forEach { fieldKey ->

                    // 1. Get value
                    // 2. Filter: Null OR Empty String
                    // 3. Execute if exists
                    getFieldValue(selected, fieldKey)
                        ?.takeIf { it.toString().isNotEmpty() }
                        ?.let { validValue ->
                            setFieldValue(objectName, fieldKey, validValue)
                        }
                }
            }

            membersList.add(objectName)
        }

        // 3. Update UI
        currentMembers.clear()
        // Clearing and refilling mutates the shared list in place rather than swapping the
        // reference.
        currentMembers.addAll(membersList)

        // The follow-up closure runs on Dispatchers.Main, and this call suspends until it
        // finishes.
        withContext(
            Dispatchers.Main,
            ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1x1x2x1(
                vmSelector,
                membersList,
                onUpdate,
                currentModel,
                viewModel
            )
        )
    }
}


/**
 * Returns the string id used to pair selected items with members, or null when no id can be read.
 */
private fun getUniqueId(obj: Any?, keyFieldName: String?): String? {
    // ResponseAction items use their condition, whatever the select type.
    if (obj is ResponseAction) return obj.condition
    if (obj !is Map<*, *>) return null

    // Each branch tries its keys in order and treats an empty string as missing; for "currency",
    // {code: "", value: "USD"} gives "USD", while "actualControllers" uses the whole map's string
    // form.
    return when (keyFieldName) {
        "caseContractList" -> obj["id"]?.toString()?.ifEmpty { null }
        "actions" -> obj["name"]?.toString()?.ifEmpty { null } ?: obj["value"]?.toString()?.ifEmpty { null }
        "comboBox" -> obj["value"]?.toString()?.ifEmpty { null } ?: obj["id"]?.toString()?.ifEmpty { null }
        "caseSerialId" -> obj["sequenceNumber"]?.toString()?.ifEmpty { null }
        "case" -> obj["id"]?.toString()?.ifEmpty { null }
        "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(obj))
        "nickName" -> obj["id"]?.toString()?.ifEmpty { null }
        "invoiceCaseClient" -> obj["id"]?.toString()?.ifEmpty { null }
        "currency" -> obj["code"]?.toString()?.ifEmpty { null } ?: obj["value"]?.toString()?.ifEmpty { null } ?: obj["id"]?.toString()?.ifEmpty { null }
        "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(obj))
        "organization" -> obj["id"]?.toString()?.ifEmpty { null } ?: obj["officeId"]?.toString()?.ifEmpty { null }
        "employee" -> obj["userId"].takeIf { isUsefulField(it) }?.toString() ?: obj["id"].takeIf { isUsefulField(it) }?.toString()
        "entityNames" -> obj["id"]?.toString()?.ifEmpty { null } ?: obj["name"]?.toString()?.ifEmpty { null }
        "actualControllers" -> obj.toString()
        "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(obj))

        // Any other or missing select type falls back to the generic keys, the unset (null) key first.
        else -> obj[null]?.toString()?.ifEmpty { null } ?: obj["id"]?.toString()?.ifEmpty { null } ?: obj["hash"]?.toString()?.ifEmpty { null } ?: obj["value"]?.toString()?.ifEmpty { null }
    }
}

// Only strings and numbers can count as useful employee keys.
private fun isUsefulField(value: Any?): Boolean = when (value) {
    is String -> isUsefulValue(value)
    is Int -> isUsefulValue(value)
    is Long -> isUsefulValue(value)
    is Double -> isUsefulValue(value)
    else -> false
}
