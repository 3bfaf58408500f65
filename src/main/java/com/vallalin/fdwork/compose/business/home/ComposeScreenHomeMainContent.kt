/*
 * Builds the scrolling home screen as a two-column lazy grid in which every entry spans both
 * columns, so the content reads as a single vertical list. The order is fixed: the common-use
 * group, the waiting-confirmation group, the work-hours group, then a "NoMore" footer. Each of the
 * three group items gets the same navigator and view model.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel

import app.form.ComposeNavigator

@Suppress("FunctionName")
internal class ComposeScreenHomeMainContent(
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(1.0f)
        ) {
            // Remembered so the scroll position survives recomposition.
            val gridState = rememberLazyGridState()
            // The same resize(15, 375) value sets the gap between items and equal padding on all
            // four sides of the grid.
            val homeHorizontal = resize(15, 375)

            LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(1.0f),
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(resize(15, 375)),
                verticalArrangement = Arrangement.spacedBy(resize(15, 375)),
                contentPadding = PaddingValues(homeHorizontal),
                state = gridState
            ) {
                // Every group spans the full row of the two-column grid
                val groupItem = ComposeScreenHomeGroupItem(vmNav, vmScaffold)
                item(span = { GridItemSpan(2) }) { groupItem() }

                val waitConfirmItem = ComposeScreenHomeWaitConfirmItem(vmNav, vmScaffold)
                item(span = { GridItemSpan(2) }) { waitConfirmItem() }

                val workHoursItem = ComposeScreenHomeWorkHoursItem(vmNav, vmScaffold)
                item(span = { GridItemSpan(2) }) { workHoursItem() }

                // Given the fixed value 375, the same width base the spacing uses, not a measured
                // screen width.
                val noMoreItem = ComposeScreenHomeNoMoreItem(375)
                item(span = { GridItemSpan(2) }) { noMoreItem() }
            }
        }
    }
}
