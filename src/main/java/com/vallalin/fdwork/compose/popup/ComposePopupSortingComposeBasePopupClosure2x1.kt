/*
 * Wraps a composable lambda so that invoking this object renders that content unchanged.
 */
package com.vallalin.fdwork.compose.popup

import androidx.compose.runtime.Composable

internal class ComposePopupSortingComposeBasePopupClosure2x1(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
