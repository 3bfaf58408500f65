/*
 * A ConfirmRequest that applies a confirmed selection to the model, the view model and the
 * onConfirm callback, in that order, and then starts hiding.
 */
package com.vallalin.fdwork.compose.widget.base

import app.usecase.FormViewModel
import confirm.ConfirmRequest
import kotlinx.coroutines.Job as HiddenResult
import com.vallalin.fdwork.model.compose.ModelFlex

internal class HidingConfirmRequest(
    private val model: ModelFlex,
    private val selectData: Set<Any>,
    private val vmSelector: FormViewModel,
    private val selectedIds: Set<String>,
    private val onConfirm: (Set<String>, Set<Any>) -> Unit,
    private val startHidden: () -> HiddenResult,
) : ConfirmRequest {
    override fun proceed(proceed: Boolean) {
        // If the request is declined, no state changes and hiding does not start.
        if (proceed) {
            // toMutableList makes a new list, so the model does not share the set.
            model.selectedList = selectData.toMutableList()

            vmSelector.setSelection(
                selectData,
                selectedIds
            )

            onConfirm(
                selectedIds,
                selectData
            )

            // Runs only after every state update. The returned Job is ignored.
            startHidden()
        }
    }
}
