/*
 * Shows a bottom sheet's body as a full-width LazyColumn on the theme's surface color, filled by
 * the given LazyListScope content; the ColumnScope argument goes unused.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class ComposeBottomSheetBaseListBottomSheetClosure3(private val content: LazyListScope.() -> Unit): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {

        // Keying remember on content keeps one wrapper lambda per content, so recompositions hand
        // LazyColumn an unchanged content.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(MaterialTheme.colorScheme.surface),
            content = remember(content) { { content() } }
        )

    }

}
