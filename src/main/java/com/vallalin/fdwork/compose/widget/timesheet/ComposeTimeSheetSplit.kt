/*
 * Renders a timesheet entry as a config-driven card and, when the sibling items include one of
 * type 20, seeds that item's view model with the recorded hours split into two entries. A button
 * composable resolves the same view model by the same expand key and shows only while the entries'
 * summed hours fall short of the recorded total. Hours come from the "hoursWorked" field parsed to
 * Double, and missing or unparseable values count as zero.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.vallalin.fdwork.compose.handler.base.handlerMinAccumulateHours
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.mergeMap
import com.vallalin.fdwork.template.base.toBigDecimalUp
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.template.widget.initKeyHeader
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FlexFormViewModel as ExpandViewModel
import app.config.form.ViewListModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ComposeTimeSheetSplit(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    items: List<ModelFlex>? = null,
    model: ModelFlex,
    position: Int = 0
) {
    val config = rememberConfigJson(path = model.path)
    val context = LocalContext.current
    val initInfo = initInfoByViewModel(viewModel)
    val key = initKeyHeader(model)

    // Because items is a plain list rather than snapshot state, this lookup keeps the result from
    // the first composition.
    val findExpandFlex = remember {
        derivedStateOf {
            items?.find {
                it.type == 20
            }
        }
    }
    val minAccumulatedHours = handlerMinAccumulateHours()

    if (findExpandFlex.value != null) {
        val expandKey = initKeyExpand(findExpandFlex.value)
        // Keyed by the expand item's key, so the button composable resolves this same view model
        // and reads the same filteredItems list.
        val vm = koinViewModel<ExpandViewModel>(key = expandKey)
        val requestItems = vm.filteredItems
        // Re-runs whenever the recorded hours value changes, and the initialized flag keeps a
        // rerun from appending a second pair.
        LaunchedEffect(initInfo.getFieldValue("hoursWorked")) {
            // Split the recorded hours into two entries only once per expand view model
            if (!vm.initialized && initInfo.getFieldValue("hoursWorked") != null) {
                val totalHours = initInfo.getFieldValue("hoursWorked")?.toString()?.toDoubleOrNull() ?: 0.0

                val splitItems = List(2) { i ->
                    val item = HashMap<String, Any?>()
                    // Both iterations compute the same half; the second entry is then replaced by
                    // the remainder, so the pair sums to the total.
                    val newHours = (totalHours / 2).toBigDecimalUp(1)
                    item.mergeMap(initInfo as MutableMap<String, Any?>, timeSheetKeys)
                    // Example: with 8 recorded hours and a minimum of at most 4, the first entry
                    // gets 4 and the second gets 8 minus 4; with a minimum of 5, the first gets 5
                    // and the second gets 3.
                    var hours = newHours.coerceIn(minAccumulatedHours, 23.9)
                    if (i == 1) {
                        hours = totalHours - hours
                    }
                    item.setFieldValue("hoursWorked", hours.toBigDecimalUp(1))
                    item
                }
                initInfo.setFieldValue("timesheetItems", splitItems)
                requestItems.addAll(splitItems)
            }
            // Set from the list's contents rather than from the branch taken, so a list that
            // already holds entries also marks the view model initialized.
            vm.initialized = requestItems.isNotEmpty()
        }
    }
    // The card and divider render only once the config for model.path has loaded its views.
    config.value?.views?.let { data ->
        val cardVm = koinViewModel<ViewListModel>(key = key, parameters = {
            parametersOf(context, initInfo, data)
        })

        CommonFlexCard(
            modifier = Modifier.then(modifier),
            model = cardVm,
            items = cardVm.viewsFlow().collectAsState().value,
            clickable = false,
        )

        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = hMargin())
        )
    }
}

@Composable
fun ComposeTimeSheetSplitButton(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    items: List<ModelFlex>? = null,
    model: ModelFlex,
    position: Int = 0
) {
    val findExpandFlex = remember {
        derivedStateOf {
            items?.find {
                it.type == 20
            }
        }
    }
    val info = initInfoByViewModel(viewModel)
    val key = initKeyExpand(findExpandFlex.value)
    val vm = koinViewModel<ExpandViewModel>(key = key)
    val requestItems = vm.filteredItems
    // Used only as a remember key, so the visibility is recomputed when this observer entry
    // changes.
    val demand = viewModel?.observer?.get("composeTableContentUpdate")

    // Visible only while the split entries cover part of the recorded hours
    val visibleState = remember(demand, position) {
        // Example: with 8 recorded hours and entries of 4 and 3, the sum of 7 is below 8 and the
        // button shows; with 4 and 4, or with no entries, it hides.
        derivedStateOf {
            val totalHours = info.getFieldValue("hoursWorked")?.toString()?.toDoubleOrNull() ?: 0.0
            val totalRequestHours = getSumWorkHours(requestItems)
            totalHours > 0 && totalRequestHours > 0 && totalRequestHours < totalHours
        }
    }

    AnimatedVisibility(
        visible = visibleState.value,
        modifier = Modifier.fillMaxWidth(),
        content = { ComposeTimeSheetSplitComposeTimeSheetSplitButtonClosure(modifier, model, info, vm, requestItems).invoke(this) }
    )
}

/**
 * Entries without a parseable hoursWorked add 0, and an empty list sums to 0.0.
 */
internal fun getSumWorkHours(requestItems: List<Any?>): Double = requestItems.sumOf {
    it
        .getFieldValue("hoursWorked")
        ?.toString()
        ?.toDoubleOrNull() ?: 0.0
}

/**
 * A new set is built on every access; these are the only fields copied from the recorded entry
 * into each split entry.
 */
internal val timeSheetKeys: HashSet<String>
    get() = hashSetOf(
        "workDate",
        "startTime",
        "endTime",
        "employeeId",
        "clientId",
        "caseId",
        "caseName",
        "nickName",
        "narrative"
    )
