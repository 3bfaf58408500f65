/*
 * Turns selected rows into selection ids and publishes them. invoke derives one id per row by a
 * rule chosen from currentModel.selectType and passes the rows and ids to vmSelector.setSelection.
 * It then calls onUpdate and last asks viewModel to validate the form. The private helpers return
 * a row's first usable value from an ordered list of keys.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import app.usecase.FormViewModel as j_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure23
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure24
import com.vallalin.fdwork.template.base.ModelTemplateConvertToIdClosure25
import com.vallalin.fdwork.template.base.isUsefulValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeCaseLawyerListComposeGroupFormCaseLawyerClosure2x2x1x1x1x1x2x1 (
        private val vmSelector: j_2,
        private val newData: List<HashMap<String, Any?>>,
        private val onUpdate: (ModelFlex, List<Map<String, Any?>>) -> Unit,
        private val currentModel: ModelFlex,
        private val viewModel: BaseViewModel?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rows that yield null are dropped, and the set merges equal ids, so two rows that both
        // have id "7" give one entry. For "organization", a row {id="", officeId=5} skips the
        // empty id and yields "5". The joinToString branches always return a string, so they never
        // drop a row.
        val selectionIds = newData.mapNotNull { map ->
            when (currentModel.selectType) {
                "organization" -> map.firstFilled("id", "officeId")
                "currency" -> map.firstFilled("code", "value", "id")
                "hourPay" -> arrayOf("rate").joinToString(transform = ModelTemplateConvertToIdClosure24(map))
                "enum" -> arrayOf("key").joinToString(transform = ModelTemplateConvertToIdClosure25(map))
                "entityNames" -> map.firstFilled("id", "name")
                "actions" -> map.firstFilled("name", "value")
                "caseSerialId" -> map.firstFilled("sequenceNumber")
                "employee" -> map.firstUseful("userId", "id")
                "polymerizationFlowState" -> arrayOf("value", "name").joinToString(transform = ModelTemplateConvertToIdClosure23(map))
                "actualControllers" -> map.toString()
                "caseContractList", "case", "nickName", "invoiceCaseClient" -> map.firstFilled("id")
                "comboBox" -> map.firstFilled("value", "id")
                // The null key is looked up first, as a HashMap may hold one
                else -> map.firstFilled(null, "id", "hash", "value")
            }
        }.toMutableSet()

        // Rows are also passed as a mutable set, so equal rows collapse into one.
        vmSelector.setSelection(newData.toMutableSet(), selectionIds)
        onUpdate(currentModel, newData)
        // Validation is requested only after the selection and the callback have run, and it is
        // skipped when viewModel is null.
        viewModel?.validateForm()
    }

    // Value of the first key whose value is neither null nor empty text
    private fun Map<String, Any?>.firstFilled(vararg keys: String?): String? {
        for (k in keys) {
            // Values are turned to text first, so a number such as 0 counts as filled.
            val v = this[k]?.toString()
            if (!v.isNullOrEmpty()) return v
        }
        return null
    }
    /**
     * Unlike firstFilled, this checks only String, Int, Long and Double values, each through
     * isUsefulValue. Values of any other type are passed over, and null is returned when no key
     * qualifies.
     */
    private fun Map<String, Any?>.firstUseful(vararg keys: String): String? {
        for (k in keys) {
            val v = this[k]
            when (v) {
                is String -> if (v.isUsefulValue()) return v
                is Int -> if (v.isUsefulValue()) return v.toString()
                is Long -> if (v.isUsefulValue()) return v.toString()
                is Double -> if (v.isUsefulValue()) return v.toString()
                else -> {}
            }
        }
        return null
    }
}
