/*
 * Works out two timesheet values during composition: whether the timesheet flow is enabled, based
 * on the status value and the view model's actions, and the minimum accumulable hours, read from a
 * JSON preference. Each wraps its logic in remember and derivedStateOf and returns the current
 * value.
 */
package com.vallalin.fdwork.compose.handler.base

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.template.base.findMapRecursive
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson as JsonParser
import org.koin.compose.koinInject
import app.config.form.ViewListModel
import com.vallalin.fdwork.model.response.ResponseAction
import java.util.HashMap

@Composable
fun handlerTimesheetFlowEnabled(
    vm: BaseViewModel,
    value: String?,
): Boolean {
    val id = initInfoByViewModel(vm).getFieldValue("id")
    // The result is recomputed when the id, the value or the size of stateHolder changes, so a
    // change to stateHolder that keeps its size does not count.
    val state = remember(id, value, (vm as? ViewListModel)?.stateHolder?.size) {
        derivedStateOf {
            // This is a whole-string match, so only exactly "Approved" disables the flow.
            // Otherwise a ViewListModel needs an action named exactly "Edit", and any other view
            // model is enabled.
            if (Regex(Regex.escape("Approved")).matches(value.orEmpty())
            ) false else if (vm is ViewListModel) {
                vm.stateHolder.firstOrNull { Regex(Regex.escape("Edit")).matches((it as? ResponseAction)?.name.orEmpty()) } != null
            } else true
        }
    }

    return state.value
}



@Composable
fun handlerMinAccumulateHours(): Double {
    val context = LocalContext.current
    val gson: JsonParser = koinInject()

    // There are no keys, so the preference is read once for the life of this composition.
    val state = remember {
        derivedStateOf {
            val timeSheetPreference =
                context?.getSharedPreferences("user_config", Context.MODE_PRIVATE)
                    ?.getString("timeSheetPreference", null)

            val config = timeSheetPreference?.let { it ->
                gson.fromJson(
                    it,
                    HashMap::class.java
                ) as? HashMap<Any?, Any?>
            }

            // The unit is divided by 60, so 30 gives 0.5 before toBigDecimalUp(1). A missing,
            // non-numeric or below-0.1 result falls back to 0.1.
            val value = config?.let { findMapRecursive(it, "timerPreferences.minimumTimingUnit") }?.toString()?.toDoubleOrNull()?.div(60)?.toBigDecimalUp(1)
                ?.takeIf { it >= 0.1 }

            value ?: 0.1
        }
    }

    return state.value
}
