/*
 * Renders a lazy-list item that shows a selection table of the filtered items. It collects the
 * selection-mode flag and the second fetch state from FlexFormViewModel with lifecycle awareness.
 * It loads the container config for the model's path and wraps the table in an animated
 * fetch-state box.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.compose.widget.table.ComposeTableCell
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import state.FetchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import app.usecase.FlexFormViewModel

internal class ComposeWorkflowsComposeWorkflowsClosure2(
    private val vmExpand: FlexFormViewModel,
    private val model: ModelFlex,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val showAll by vmExpand.isSelectionMode.collectAsStateWithLifecycle()

        val fetchState by vmExpand.fetchState2.collectAsStateWithLifecycle()

        val context = rememberCoroutineScope()

        // The list is shown while it has items or is still being fetched
        val dataList = when {
            // With an empty list and any state other than FETCHING, dataList is null and nothing
            // is drawn, not even the retry box.
            vmExpand.filteredItems.isNotEmpty() || fetchState == FetchState.FETCHING -> vmExpand.filteredItems
            else -> null
        }

        val containerConfigJson by rememberConfigJson(path = model.path)

        dataList?.let { tableItems ->
            ComposeFetchStateAnimBox(
                fetchState = fetchState ?: FetchState.FETCHING,
                onRetry = {
                    context.launch(Dispatchers.Main) {
                        // Retry only sets fetchState2 back to FETCHING. It is launched on the main
                        // dispatcher from the composition's scope, so it is cancelled if this item
                        // leaves composition.
                        vmExpand.setFetchState2(FetchState.FETCHING)
                    }
                },
                showLoading = false,
                fillMaxSize = true,
            ) {
                // Comparing to true shows the table only in selection mode. Otherwise the box has
                // no content.
                if (showAll == true) {
                    ComposeTableCell(
                        vmExpand = vmExpand,
                        viewModel = viewModel,
                        vmNav = vmNav,
                        config = model,
                        permission = model.keyPermission,
                        tableMap = model.path,
                        configJson = containerConfigJson,
                        isSelecting = true,
                        isRoot = false,
                        items = tableItems,
                    )
                }
            }
        }
    }
}
