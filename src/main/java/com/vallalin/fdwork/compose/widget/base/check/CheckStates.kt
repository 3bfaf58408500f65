package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The check boxes' state reads and writes that their compiled closures call, each in the forms they call it:
// whether the box is ticked (in a row, a list or the bottom sheet), and whether its label has text.

fun readCheckStatus(status: State<Boolean>): Boolean = status.value

@JvmName("readCheckStatusOf")
fun State<Boolean>.readCheckStatus(): Boolean = value

fun getCheckedState(status: State<Boolean>): Boolean = status.value

@JvmName("getCheckedStateOf")
fun State<Boolean>.getCheckedState(): Boolean = value

fun isCheckedState(status: State<Boolean>): Boolean = status.value

fun isChecked(status: State<Boolean>): Boolean = status.value

val State<Boolean>.isChecked: Boolean
    @JvmName("isCheckedOf") get() = value

fun checkedState(status: State<Boolean>): Boolean = status.value

fun isBottomSheetChecked(status: State<Boolean>): Boolean = status.value

fun MutableState<Boolean>.getComposeCheckBoxStatus(): Boolean = value

val State<Boolean>.hasText: Boolean get() = value

fun setCheckedState(status: MutableState<Boolean>, newValue: Boolean) {
    status.value = newValue
}

@JvmName("setCheckedStateOf")
fun MutableState<Boolean>.setCheckedState(newValue: Boolean) {
    value = newValue
}

fun setBottomSheetCheckedState(status: MutableState<Boolean>, newValue: Boolean) {
    status.value = newValue
}

fun MutableState<Boolean>.setComposeCheckBoxStatus(newValue: Boolean) {
    value = newValue
}

fun setContainsText(status: MutableState<Boolean>, newValue: Boolean) {
    status.value = newValue
}

@JvmName("setContainsTextOf")
fun MutableState<Boolean>.setContainsText(newValue: Boolean) {
    value = newValue
}

fun getBottomSheetCheckState(status: State<Boolean>): Boolean = status.value

fun checkedStateBottomSheet(status: State<Boolean>): Boolean = status.value
