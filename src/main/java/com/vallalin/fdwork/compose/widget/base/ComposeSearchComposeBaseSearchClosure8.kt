package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable

// Drag handle of the sheet: its title and a button that hides it
fun ComposeSearchComposeBaseSearchClosure8(
    keyTitle: String,
    onHidden: () -> Unit
): @Composable () -> Unit = {
    ComposeDragHandleTitle(null, keyTitle, ComposeBaseSearchOnHiddenWrapper(onHidden))
}
