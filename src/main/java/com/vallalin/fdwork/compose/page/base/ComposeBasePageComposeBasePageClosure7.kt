/*
 * Builds the tabbed page body inside the scaffold's inner padding, with a horizontal pager that
 * draws each page through the content lambda. While a page is composed, swipes are pushed into
 * TabsViewModel so the selected tab follows the current page. A popup flag in shared MutableState
 * adds a full-size surface-colored box, and tapping that box clears the flag.
 */
package com.vallalin.fdwork.compose.page.base

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.usecase.TabsViewModel

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.widget.resize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalFoundationApi::class)
internal class ComposeBasePageComposeBasePageClosure7(
    private val pagerState: PagerState,
    private val vmTabs: TabsViewModel,
    private val screenWidth: Int,
    private val configJson: ModelConfigJson,
    private val tabItemsDelegate: State<List<ModelFlex>?>,
    private val content: @Composable (Int) -> Unit,
    private val showPopupDelegate: MutableState<Boolean>,
) : @Composable (innerPadding: PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
        ) { index ->
            val usingTabbar = configJson.usingTabbar

            // Keeps the selected tab in sync with the pager's current page
            LaunchedEffect(pagerState.currentPage, usingTabbar) {
                // The effect restarts whenever currentPage or usingTabbar changes, and each
                // composed page index runs its own copy, so selectTab can be called more than once
                // per swipe.
                snapshotFlow { pagerState.currentPage }
                    .collect { page ->
                        withContext(Dispatchers.Main) {
                            // A null tab list or an out-of-range page gives a null key to
                            // selectTab; for example, page 3 with two tabs passes null.
                            vmTabs.selectTab(tabItemsOf(tabItemsDelegate)?.getOrNull(page)?.placeholderKey, true)
                        }
                    }
            }

            content(index)
        }

        if (showPopupOf(showPopupDelegate)) {
            // A null items list counts as size 0, so the popup box is pushed down by resize(200,
            // screenWidth) for zero or one item and starts at the top for two or more.
            val size = vmTabs.itemsFlow.value?.size ?: 0
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(top = if (size in 0..1) resize(200, screenWidth) else 0.dp)
                        .background(MaterialTheme.colorScheme.surface)
                        .clickable { setShowPopup(showPopupDelegate, false) },
            )
        }
    }
}
