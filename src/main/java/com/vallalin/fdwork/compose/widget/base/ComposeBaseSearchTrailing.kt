package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.LocalMinimumInteractiveComponentSize as c5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp

// Trailing slot of the search field
fun ComposeBaseSearchTrailing(
    textQuery: String,
    onQueryChange: (String) -> Unit
): @Composable () -> Unit = {
        // Clear button only while there is a query
        if (textQuery.isNotEmpty()) {
            // Unspecified minimum interactive size stops Material3 from enlarging the clear button
            // to its default minimum touch target.
            CompositionLocalProvider(
                c5_2 provides Dp.Unspecified
            ) { ComposeBaseSearchClearButton(onQueryChange) }
        }
}
