/*
 * Wraps searchContent in a new ColumnScope lambda that only calls it, so the content renders
 * unchanged.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as C_2

fun ComposeSearchComposeBaseSearchClosure9x1x1x3(
    searchContent: @Composable C_2.() -> Unit
): @Composable C_2.() -> Unit = {
    searchContent()
}
