package com.vallalin.fdwork.compose.widget.financial

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.form.ComposeNavigator
import app.usecase.FlexFormViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeyContent
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.view_model.BaseViewModel
import org.koin.compose.viewmodel.koinViewModel

/** Detail entry of view type 67: the case's fee rate in a card, its rates listed below it */
fun LazyListScope.composeFeeRate(
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    visibleSet: HashSet<String>? = null,
    configJsonFlex: Pair<ModelFlex, List<ModelFlex>>,
    vmExpandSet: SnapshotStateMap<String, *>? = null,
    vmExpandState: SnapshotStateMap<String, Boolean>? = null,
) {
    viewModel ?: return
    if (visibleSet.isNullOrEmpty() || configJsonFlex.first.keyPermission !in visibleSet) return
    val model = configJsonFlex.second.firstOrNull() ?: configJsonFlex.first

    item(key = initKeyContent(model), contentType = configJsonFlex.first.keyTitle) {
        ComposeFeeRate(viewModel, model, vmExpandSet?.get(initKeyExpand(model)) as? FlexFormViewModel)
    }
}

/** The fee rate of the record: the map under the text key's first part, the rates under its second */
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposeFeeRate(viewModel: BaseViewModel?, model: ModelFlex, vmExpand: FlexFormViewModel? = null) {
    val info = initInfoByViewModel(viewModel)
    val vm = vmExpand ?: koinViewModel<FlexFormViewModel>(key = initKeyExpand(model))
    LaunchedEffect(info, model) { ComposeFeeRateComposeFeeRateClosure1x1x1(model, info, vm).invoke(this) }

    val rateInfo = model.textKey.splitClearSpace()?.getOrNull(0)?.let { getFieldValue(info, it) }
    val employeeRateInfo = remember(rateInfo, FeeRateSupplier(rateInfo, 0)) as MutableState<Map<String, Any?>?>
    val requestItems = remember(vm, FeeRateSupplier(vm, 1)) as SnapshotStateList<Map<String, Any?>>

    ComposeFeeRateComposeFeeRateClosure2x1(model, employeeRateInfo, requestItems).invoke()
}

/** The state of the fee-rate map shown in the card's head */
@Suppress("UNCHECKED_CAST")
fun legalServiceFeeState(value: Any?): MutableState<Map<String, Any?>?> =
    mutableStateOf(value as? Map<String, Any?>)

/** The rates of the expand view model (filled from the record by the first closure) */
@Suppress("UNCHECKED_CAST")
fun formViewState(vm: Any?): SnapshotStateList<Map<String, Any?>> =
    (vm as FlexFormViewModel).filteredItems as SnapshotStateList<Map<String, Any?>>
