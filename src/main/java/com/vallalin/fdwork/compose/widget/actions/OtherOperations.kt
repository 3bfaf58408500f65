/*
 * Renders a "more operations" button inside a row and a bottom sheet listing the extra flow
 * actions, with the sheet's visibility held in local remembered state. Picking an action in the
 * sheet filters the current selection for that action, resolves a response action from the config,
 * and passes both to handleActions along with the shared view models, API and dialog state.
 * Nothing runs when the selection, the config or the resolved action is null.
 */
package com.vallalin.fdwork.compose.widget.actions

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import api.ApiService
import enums.ButtonType
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetActions
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.button.ComposeThemeColorBtn
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.setting.FlowActionDto
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import app.action.ActionFlowHandler
import kotlinx.coroutines.CoroutineScope
import app.form.ComposeNavigator
import app.actionflow.ActionRequestRunner

// "More operations" button that opens a bottom sheet with the remaining actions
@Composable
internal fun OtherOperations(
    scope: RowScope,
    selectDataSet: State<MutableSet<Map<String, Any>>?>,
    vmScaffold: BaseViewModel,
    vmPage: BaseViewModel,
    vmNav: ComposeNavigator,
    context: Context,
    config: State<ModelConfigJson?>,
    api: ApiService,
    scopeAction: CoroutineScope,
    gson: Gson,
    repoDoAction: ActionRequestRunner,
    unSelect: () -> Unit,
    modelAlertDialog: MutableState<ModelAlertDialog>,
    actionMore: List<FlowActionDto>,
) {
    // Open flag for the bottom sheet, separate from the modelAlertDialog parameter. remember keeps
    // it across recompositions, so the button sets it and the sheet's dismiss callback clears it.
    val modelAlertDialog2 = remember { mutableStateOf(false) }
    SpacerInnerHorizontal(10.resize(375))

    ComposeThemeColorBtn(
        modifier = with(scope) {
            Modifier
                .animateContentSize()
                .weight(1f)
        }
            .height(35.resize(375))
            .widthIn(min = 86.resize(375)),
        textKey = "MoreOperations",
        btnType = ButtonType.StrokeBtn,
        onClick = { modelAlertDialog2.value = true }
    )

    val sheetMore = actionMore.map { it.name.toString() }
    // The set copy drops duplicate names, while actionMore still passes every action to the sheet.
    val actionNames = sheetMore.toMutableSet()
    // For a chosen action, findAction receives the unfiltered selection as adapter items, but
    // handleActions receives the filtered rows. modelAlertDialog is passed as its current value
    // rather than as the state, and unSelect is passed as the trailing callback.
    ComposeBottomSheetActions(actionMore,
        actionNames,
        modelAlertDialog2.value,
        { action ->
            selectDataSet.value
                ?.filterSelectableData(vmScaffold, vmPage, vmNav, context, config.value, selectDataSet.value, action)
                ?.mapNotNull { @Suppress("UNCHECKED_CAST") (it as? Map<String, Any?>) }
                ?.let { newMutableSet ->
                    config.value
                        ?.let { ActionFlowHandler.findAction(it, action = action, adapterItems = selectDataSet.value) }
                        ?.let { responseAction ->
                            handleActions(
                                vmNav, vmScaffold, vmPage, context, responseAction, action, config.value,
                                api, scopeAction, gson, repoDoAction, modelAlertDialog.value,
                                newMutableSet
                            ) { unSelect() }
                        }
                }
        },
        { modelAlertDialog2.value = false })
}
