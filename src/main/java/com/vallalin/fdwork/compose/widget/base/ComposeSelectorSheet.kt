/*
 * Shows ComposeBottomSheetSelector while the caller-owned expandedState is true, passing the
 * selector inputs through under the sheet's own parameter names. Dismissal writes false back into
 * that same state, so the caller reopens the sheet by setting it to true again.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.usecase.FormViewModel
import com.vallalin.fdwork.model.response.ResponseAction

@ExperimentalMaterial3Api
@Composable
internal fun ComposeSelectorSheet(
    viewModel: BaseViewModel?,
    vmNav: ComposeNavigator?,
    model: ModelFlex,
    defaultPos: Int?,
    sauryKeyMap: HashMap<String, String>,
    vmSelector: FormViewModel,
    singleSelection: Boolean,
    disableIdSet: HashSet<String>,
    selectorActions: List<Any>,
    onConfirm: (Set<String>, Set<Any>) -> Unit,
    expandedState: MutableState<Boolean>,
) {
    // Delegation reads and writes expandedState.value, so a change made by the caller recomposes
    // this sheet with the new visibility.
    var expanded by expandedState

    // Only ResponseAction entries of selectorActions reach the sheet; items of any other type are
    // dropped.
    ComposeBottomSheetSelector(
        visible = expanded,
        vmParent = viewModel,
        screenNavCtrl = vmNav,
        model = model,
        defaultPos = defaultPos,
        keyMap = sauryKeyMap,
        vmSelector = vmSelector,
        actionList = selectorActions.filterIsInstance<ResponseAction>(),
        onConfirm = onConfirm,
        onDismiss = {
            expanded = false
        },
    )
}
