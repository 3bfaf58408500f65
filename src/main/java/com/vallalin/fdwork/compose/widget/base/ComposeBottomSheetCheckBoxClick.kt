package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * Click handler for checkboxes in a Compose bottom sheet.
 *
 * This class manages toggling the checked status of a checkbox
 * and updating the UI state accordingly.
 *
 * Used when the user taps on a checkbox item in the UI.
 *
 * ### Behavior:
 * - Proceeds only if the checkbox is currently enabled.
 * - Without [ModelFlex.proceedCheck], toggles the checked status directly.
 * - When checking, asks [ModelFlex.proceedCheck] with the current selection size whether to proceed.
 * - When unchecking, unchecks directly.
 * - Updates the checkbox state (`checkStatus`) via [updateCheck].
 *
 * @property model The [ModelFlex] that defines behavior such as [ModelFlex.proceedCheck].
 * @property updateCheck Callback to update the checkbox's internal checked state. Receives `true` when checked.
 * @property selectedIds Currently selected ids; their count is passed to [ModelFlex.proceedCheck].
 * @property stateEnabled State holder for checkbox enabled/disabled visual state.
 * @property checkStatus State holder for the current checked status of the checkbox.
 */
internal class ComposeBottomSheetCheckBoxClick(
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<String>,
    private val stateEnabled: BoolState,
    private val checkStatus: BoolState
) : () -> Unit {

    override fun invoke() {
        val enabled = stateEnabled.value
        if (!enabled) return

        // isChecked is the state this tap asks for, the opposite of the current one, not the
        // current state.
        val isChecked = checkStatus.value.not()

        // Without proceedCheck, checking and unchecking both apply with no further check.
        if (model.proceedCheck == null) {
            updateCheck(isChecked)
            return
        }

        if (isChecked) {
            // A null answer counts as a refusal. After a refusal nothing is updated and the box
            // stays unchecked, because the unchecking branch below runs only when isChecked is
            // false.
            val shouldCheck = model.proceedCheck?.invoke(selectedIds.size, true) == true
            if (shouldCheck) {
                updateCheck(true)
                return
            }
        }

        // Unchecking never asks proceedCheck, whatever the selection size.
        if (!isChecked) {
            updateCheck(false)
        }
    }
}
