/*
 * Handles a tap on a sorting entry. The reset entry clears the sort and marks the popup off. Any
 * other entry sets its field and order and marks the popup on. The popup is dismissed in both
 * cases.
 */
package com.vallalin.fdwork.compose.popup

import com.vallalin.fdwork.model.response.setting.FieldXX

import constants.SortOrder

import app.usecase.SortingViewModel

internal class ComposePopupSortingComposePopupSortingClosure3x1x1x1x1x1(
    private val item: FieldXX,
    private val keyReset: String,
    private val vmSorting: SortingViewModel,
    private val currentPopupKey: String,
    private val onDismiss: () -> Unit
) :
    Function0<Unit>
{
    override fun invoke()
    {
        if (item.description == keyReset)
        {
            vmSorting.popupStates[currentPopupKey] = false
            vmSorting.sortOrder.update(SortOrder.UNSPECIFIED)
            vmSorting.sortField.update(null)
        }
        else
        {
            vmSorting.popupStates[currentPopupKey] = true
            val v = item.fieldNames
            with(vmSorting) {
                // Same field again flips the order, a new field starts descending
                if (sortField.value == v)
                {
                    // ASC and UNSPECIFIED both become DESC here.
                    sortOrder.update(if (sortOrder.value == SortOrder.DESC) SortOrder.ASC else SortOrder.DESC)
                }
                else
                {
                    sortOrder.update(SortOrder.DESC)
                }
                
                sortField.update(v)
                val reset = sortIndex.value
                
                // Alternates the index so that it differs from its last value: null gives 0, 0
                // gives 1, and 1 gives 0.
                sortIndex.update(if (reset == null || reset != 0) 0 else 1)
            }
        }
        
        onDismiss()
    }
}
