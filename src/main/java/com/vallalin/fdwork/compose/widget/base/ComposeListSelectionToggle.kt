/*
 * Handles a tap on a selectable item. When it is enabled, it flips the check state through the
 * update callback, and the model's optional proceed check can veto only new selections.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

class ComposeListSelectionToggle(
    private val model: ModelFlex,
    private val updateCheck: (Boolean) -> Unit,
    private val selectedIds: Set<Any>,
    private val stateEnabled: MutableState<Boolean>,
    private val checkStatus: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (stateEnabled.value) {
            val checked = checkStatus.value
            val toggled = !checked

            if (model.proceedCheck == null) {
                updateCheck(toggled)
            } else {
                if (!checked) {
                    // The check receives the current selection count and true, and any result but
                    // true, including null, leaves the item unchecked.
                    if (model.proceedCheck?.invoke(selectedIds.size, true) == true) {
                        updateCheck(true)
                    }
                }

                if (checked) {
                    updateCheck(false)
                }
            }
        }
    }
}
