/*
 * Shows the clear-query icon only while the query text is non-empty. It wraps ClearQueryContent,
 * which gets the same callback, in a CompositionLocalProvider.
 */
package com.vallalin.fdwork.compose.widget.search

import N.c5_2
import U1.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

internal class ComposeSearchAppBarComposeSearchAppBarClosure4x3x1x7(
    private val textQueryDelegate: MutableState<String>,
    private val onQueryChange: (String) -> Unit,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Show clear icon
        if (textQueryDelegate.value.isNotEmpty()) {
            CompositionLocalProvider(
                c5_2.a.b(d_2.d),
                content = ClearQueryContent(
                    onQueryChange = onQueryChange
                )
            )
        }
    }
}
