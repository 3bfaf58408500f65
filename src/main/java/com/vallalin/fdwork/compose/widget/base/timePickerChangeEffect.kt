/*
 * Sends "hour:minute" to onChange only when both pickers have a non-empty selection, so a
 * half-ready picker reports nothing.
 */
package com.vallalin.fdwork.compose.widget.base

internal suspend fun timePickerChangeEffect(
    hoursPickerState: PickerState,
    minutesPickerState: PickerState,
    onChange: (String) -> Unit
) {
    if (hoursPickerState.selectedItem.isNotEmpty() && minutesPickerState.selectedItem.isNotEmpty()) {
        onChange("${hoursPickerState.selectedItem}:${minutesPickerState.selectedItem}")
    }
}
