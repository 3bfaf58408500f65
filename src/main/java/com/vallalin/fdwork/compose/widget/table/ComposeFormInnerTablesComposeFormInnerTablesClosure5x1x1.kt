/*
 * Copies currency settings from the expanded form's filtered items onto matching case lawyers.
 * Allowed roles come from the rules' condition, and the lawyers come from the caseLawyers field of
 * the info built for the view model. A lawyer is updated when its userId equals an expanded item's
 * userId and its lawyerRole is allowed.
 */
package com.vallalin.fdwork.compose.widget.table

import app.usecase.FlexFormViewModel
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeFormInnerTablesComposeFormInnerTablesClosure5x1x1(
    private val lawyerRoleList: ModelConfigJsonRules?,
    private val viewModel: BaseViewModel?,
    private val vmExpand: FlexFormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a condition the role set is empty, so no lawyer matches and nothing changes.
        val optionsRole = lawyerRoleList?.condition.splitClearSpace() ?: hashSetOf()
        val fieldsForm: MutableMap<String, Any?> = initInfoByViewModel(viewModel)
        // Stops without changes when caseLawyers is missing or is not a mutable list.
        val caseLawyersList: MutableList<Any?> =
            fieldsForm.getFieldValue("caseLawyers") as? MutableList<Any?> ?: return

        vmExpand.filteredItems.forEach { expand ->
            val lawyerId: Any? = expand.getFieldValue("userId")
            val currency: Any? = expand.getFieldValue("currency")
            val currencyChargeRatio: Any? = expand.getFieldValue("currencyChargeRatio")

            // Matching lawyers are changed in place and the map result is discarded. A later
            // expanded item with the same userId overwrites values set by an earlier one.
            caseLawyersList.filter {
                it.getFieldValue("userId") == lawyerId && optionsRole.contains(it.getFieldValue("lawyerRole"))
            }.map {
                it.setFieldValue("currency", currency)
                it.setFieldValue("currencyChargeRatio", currencyChargeRatio)
            }
        }
    }
}
