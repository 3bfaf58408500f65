/*
 * Returns the page's items that pass the flex selector's "enabled" rules. An item is kept when any
 * such rule's condition matches it, and every item is kept when there is no selector model or it
 * has no such rules.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.State
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.ConfigJsonFormModel

fun loadEnabledData(
    vmPage: BaseViewModel,
    modelFlexSelector: State<ModelFlex?>,
): List<Map<String, Any?>> {
    // vmPage must be a ConfigJsonFormModel, or this cast throws ClassCastException.
    val data: List<Map<String, Any?>> = (vmPage as ConfigJsonFormModel).items
    val modelFlex = modelFlexSelector.value
    val modelRules = modelFlex?.modelRules?.filter { it.type == "enabled" }

    return data.filter { item ->
        modelRules.isNullOrEmpty() || modelRules.any {
            // A null condition is matched as an empty string, with the page config under "config"
            // and the item itself under "info".
            it.condition.orEmpty().configJsonConditionMatches(
                item,
                hashMapOf("config" to (vmPage as ConfigJsonFormModel).configJsonMap["config"], "info" to item)
            )
        }
    }
}
