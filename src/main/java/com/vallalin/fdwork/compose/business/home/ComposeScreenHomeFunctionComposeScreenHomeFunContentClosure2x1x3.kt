/*
 * Holds a horizontal card padding and a screen width, and when invoked as a composable inside a
 * lazy list item it emits ComposeScreenHomeFunNoData with both.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal class ComposeScreenHomeFunctionComposeScreenHomeFunContentClosure2x1x3(
    private val paddingHCards: Dp,
    private val screenWidth: Int
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        ComposeScreenHomeFunNoData(paddingHCards, screenWidth)
    }
}
