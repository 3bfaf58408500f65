/*
 * Renders one row of an indexed lazy list. It looks up the item at the given index and draws its
 * sorting entry with a provided value in scope. It then draws a divider under the entry. The entry
 * reads from items, while the divider is sized by sortItems, so the two lists are meant to line up
 * index for index.
 */
package com.vallalin.fdwork.compose.popup

import N.c5_2

import app.usecase.SortingViewModel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.vallalin.fdwork.compose.widget.base.BaseDivider
import com.vallalin.fdwork.model.response.setting.FieldXX

import theme.ColorToken
import theme.ThemeColors

class ComposePopupSortingComposePopupSortingLambdaLambdaInlinedItemsIndexedDefaultClosure29x28x3(
    private val items: List<FieldXX>,
    private val padding: Dp,
    private val sortItems: MutableList<FieldXX>,
    private val screenWidth: Int,
    private val keyReset: String,
    private val vmSorting: SortingViewModel,
    private val currentPopupKey: String,
    private val onDismiss: () -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        with(p1) {
            val item = items[p2]

            // A new SortingItemContent is built on each composition of this row and runs with
            // c5_2.a bound to ColorToken.itemProvidedValue.
            CompositionLocalProvider(
                c5_2.a provides ColorToken.itemProvidedValue,
                content = SortingItemContent(
                    screenWidth = screenWidth,
                    item = item,
                    keyReset = keyReset,
                    vmSorting = vmSorting,
                    currentPopupKey = currentPopupKey,
                    onDismiss = onDismiss,
                    padding = padding
                )
            )

            // BaseDivider gets the size of sortItems rather than items, together with this row's
            // index, and uses the same horizontal padding as the entry.
            BaseDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                targetState = sortItems.size,
                index = p2,
                color = ThemeColors.inverseOnSurfaceCompose
            )
        }
    }
}
