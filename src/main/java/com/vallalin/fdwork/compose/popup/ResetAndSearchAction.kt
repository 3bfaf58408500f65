/*
 * Reset button handler that clears the selection and content of every form group, drops each child
 * field's output from the form data, revalidates the form, reruns the search and hides the popup.
 * If flexGroups is null, nothing is cleared, but the remaining steps still run.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.template.base.removeMapRecursive
import app.config.form.ConfigFormModel
import app.usecase.SortingViewModel

internal class ResetAndSearchAction(
    private val vmFormAdvanceSearch: ConfigFormModel,
    private val startSearch: () -> Unit,
    private val vmSorting: SortingViewModel,
    private val currentPopupKey: String
) : () -> Unit {
    override fun invoke() {
        vmFormAdvanceSearch.apply {
            (flexGroups.value)?.forEach { item ->
                item.first.apply {
                    selectedList = null
                    content = null
                }

                item.second.forEach {
                    // Only child fields have their keyOutput entry removed from formData; parent
                    // fields keep theirs.
                    formData.value.removeMapRecursive(it.keyOutput)

                    it.selectedList = null
                    it.content = null
                }
            }

            validateForm()
            startSearch()
            // Setting this key to false in popupStates closes the popup after the search has
            // started.
            vmSorting.popupStates[currentPopupKey] = false
        }
    }
}
