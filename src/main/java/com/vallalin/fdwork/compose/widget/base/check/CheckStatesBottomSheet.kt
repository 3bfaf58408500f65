package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.State

// The bottom sheet check box's read of whether it is ticked, in the form its toggle closure calls it
// (the other reads and writes are in CheckStates.kt).

fun checkedStateBottomSheet(status: State<Boolean>): Boolean = status.value
