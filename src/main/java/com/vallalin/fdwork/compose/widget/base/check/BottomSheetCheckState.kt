package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.State

// The list selection's check closures read whether the row's box (in the bottom sheet) is ticked by this name.
fun getBottomSheetCheckState(status: State<Boolean>): Boolean = status.value
