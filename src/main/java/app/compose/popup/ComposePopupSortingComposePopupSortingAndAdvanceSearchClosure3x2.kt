/*
 * Chooses which popup body to draw from a fetch state and a popup key. While the state is FETCHING
 * it shows the loading popup. Otherwise it matches the key against three fixed strings and draws
 * the filter-search, sorting or advanced-search popup, passing the same onDismiss callback to
 * each. Any other key draws nothing.
 */
package com.vallalin.fdwork.compose.popup

import android.content.Context
import androidx.compose.runtime.Composable
import app.cache.MutableItemList
import app.state.FetchState
import app.usecase.SortingViewModel
import app.usecase.TabsViewModel
import com.vallalin.fdwork.compose.widget.popup.ComposePopupLoading
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposePopupSortingComposePopupSortingAndAdvanceSearchClosure3x2(
    private val currentPopupKey: String,
    private val vmTabs: TabsViewModel,
    private val tabItems: List<ModelFlex>,
    private val screenWidth: Int,
    private val onDismiss: () -> Unit,
    private val vmSorting: SortingViewModel,
    private val keyReset: String,
    private val sortItems: MutableItemList,
    private val context: Context,
    private val keyVM: String,
    private val radii: Float,
    private val maxHeight: Float
) : @Composable (FetchState?) -> Unit {

    @Composable
    override fun invoke(state: FetchState?) {
        // A null state is not equal to FETCHING, so it shows the popup for the key rather than the
        // loader.
        if (state != FetchState.FETCHING) {
            when (currentPopupKey) {
                "FilterSearch" -> {
                    ComposePopupFilterSearch(vmTabs, tabItems, screenWidth, onDismiss)
                }

                "SmartSorting" -> {
                    // In this branch the key is "SmartSorting", so that literal string is passed
                    // as the header title, and screenWidth becomes the container width.
                    ComposePopupSorting(
                        vmSorting = vmSorting,
                        keyReset = keyReset,
                        titleSortByHeader = currentPopupKey,
                        itemsSortBy = sortItems,
                        containerWidth = screenWidth,
                        onDismiss = onDismiss
                    )
                }

                "AdvancedSearch" -> {
                    ComposeAdvanceSearch(
                        context = context,
                        keyVM = keyVM,
                        vmSorting = vmSorting,
                        currentPopupKey = currentPopupKey,
                        radii = radii,
                        maxHeight = maxHeight,
                        onDismiss = onDismiss
                    )
                }

                else -> {
                }
            }
        } else {
            // This branch is reached only when state equals FETCHING, so the loader always
            // receives that value here.
            ComposePopupLoading(state)
        }
    }
}
