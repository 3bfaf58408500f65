package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.ColumnScope as C_2
import androidx.compose.runtime.Composable

// Empty slot
val ComposeSearchComposeBaseSearchClosure3: @Composable C_2.() -> Unit = {
}
