/*
 * Keeps a picker's chosen item as Compose state, empty until set.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var selectedItem by mutableStateOf("")
}
