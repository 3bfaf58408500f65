/*
 * Renders one timesheet card for a batch of entries and, when the selection holds a flex of type
 * 15, merges the batch into one form. Batch entries come from the view model's "batchData" config
 * list, and the selected tab of a keyed TabsViewModel picks which entry the card shows. The merged
 * record, built from the first entry, is written with the entry ids into the map from
 * initInfoByViewModel during composition. Config views then feed a keyed ViewListModel that is
 * bound to the model and shown in a CommonFlexCard with a divider below.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import app.usecase.TabsViewModel
import com.google.gson.Gson as JsonParser
import app.config.form.ViewListModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.handler.base.handlerMinAccumulateHours
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.base.CommonFlexCard
import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeyHeader
import com.vallalin.fdwork.template.widget.initKeyTab
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ComposeTimesheetMerge(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    selectionList: List<ModelFlex>? = null,
    model: ModelFlex,
    index: Int = 0,
) {
    val config by rememberConfigJson(path = model.path)
    val context = LocalContext.current
    val gson = koinInject<JsonParser>()

    val key = initKeyHeader(model)
    val batchData by remember { derivedStateOf { getBatchData(viewModel) } }

    val tabKey = initKeyTab(model)
    val tabModel = koinViewModel<TabsViewModel>(key = tabKey)
    val tabIndex by tabModel.selectedIndex.observeAsState()

    // A null tab index counts as 0, and an index past the end yields null, e.g. tab 4 with 3
    // entries.
    val batchItem by remember {
        derivedStateOf { batchData.getOrNull(tabIndex ?: 0) }
    }

    val flexState by remember {
        derivedStateOf { selectionList?.let { findTimesheetFlex(it) } }
    }
    val minAccumulatedHours = handlerMinAccumulateHours()

    // Hours that are missing or not numeric count as 0, and the total is clamped. For example, 8.5
    // + 7 + 9 = 24.5 becomes 23.9, and a total below minAccumulatedHours is raised to it.
    // minAccumulatedHours must not exceed 23.9, or coerceIn throws. The JSON round trip gives a
    // separate Map, so these edits leave the batch entry itself unchanged.
    flexState?.let { flexForm ->
        // in composition, so that the merged form's view (after this one) finds its record when it first composes
        remember {
            // The first batch entry becomes the merged form: hours are summed, narratives joined
            val form = batchData.firstOrNull()?.let { gson.toJson(it) }?.let { p -> gson.fromJson(p, Map::class.java) }?.also { item ->
                item.setFieldValue("hoursWorked", batchData.sumOf { it.getFieldValue("hoursWorked")?.toString()?.toDoubleOrNull() ?: .0 }.coerceIn(minAccumulatedHours, 23.9))
                // Null narratives are dropped before joining.
                item.setFieldValue("narrative", batchData.mapNotNull { it.getFieldValue("narrative") }.joinToString(";"))
            }

            // With an empty batch the form is null and null is stored. The form is stored only
            // when textKey is non-null.
            initInfoByViewModel(viewModel).apply {
                setFieldValue("ids", batchData.mapNotNull { it.getFieldValue("id") })
                flexForm.textKey?.let {
                    setFieldValue(it, form)
                }
            }
        }
    }

    config?.views?.let { views ->
        val localModel = koinViewModel<ViewListModel>(
            key = key,
            parameters = { parametersOf(context, batchItem, views) },
        )

        // This runs on every recomposition, so the model always points at the current
        // ViewListModel.
        model.bindingViewModel = localModel

        val list = localModel.viewsFlow().collectAsState()

        CommonFlexCard(
            modifier = Modifier.then(modifier),
            model = localModel,
            items = list.value,
            clickable = false,
            padding = 0.dp,
        )

        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = hMargin()),
        )
    }
}

private fun findTimesheetFlex(list: List<ModelFlex>): ModelFlex? {
    return list.firstOrNull { it.type == 15 }
}

/**
 * Returns an empty list when the view model, the key or a list value is missing, or the list is
 * empty, so callers never get null.
 */
private fun getBatchData(model: BaseViewModel?): List<Any> {
    return (model?.configJsonMap?.get("batchData") as? List<Any>)?.takeIf { it.isNotEmpty() }
        ?: ArrayList()
}
