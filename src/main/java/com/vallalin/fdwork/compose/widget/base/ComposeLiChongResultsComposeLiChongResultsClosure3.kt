/*
 * Renders one lazy-list item that shows the form view model's filtered items inside a fetch-state
 * animation box, or nothing at all. Selection mode and the secondary fetch state are collected as
 * lifecycle-aware state, so each change recomposes the item; the items, selection flag, model path
 * and config JSON then go to the content closure, and retries run on the main dispatcher.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vallalin.fdwork.compose.handler.handlerRules.rememberConfigJson
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.form.ComposeNavigator
import state.FetchState
import app.usecase.FlexFormViewModel

/**
 * Implemented as a composable function type, so an instance can be passed wherever LazyItemScope
 * item content is expected.
 */
internal class ComposeLiChongResultsComposeLiChongResultsClosure3(
    private val vmExpand: FlexFormViewModel,
    private val model: ModelFlex,
    private val viewModel: BaseViewModel,
    private val vmNav: ComposeNavigator?,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val isSelectionMode by vmExpand.selectionMode.collectAsStateWithLifecycle()
        val fetchState2 by vmExpand.fetchState2.collectAsStateWithLifecycle()

        // The scope is cancelled when this item leaves composition, which also cancels any retry
        // still running.
        val scope = rememberCoroutineScope()

        val item = vmExpand.filteredItems

        val path = model.path

        val configJson = rememberConfigJson(path = path)

        // Nothing is shown when the list is empty and no fetch is running
        val dependedItems =
            if (item.isEmpty() && fetchState2 != FetchState.FETCHING) {
                null
            } else {
                item
            }

        (dependedItems)?.let { dependedItems_ ->

            val selection = isSelectionMode
            // Only a non-empty list reaches this with a null state, and it is then animated as
            // FETCHING.
            val state = fetchState2 ?: FetchState.FETCHING

            ComposeFetchStateAnimBox(
                fetchState = state,
                onRetry = {
                    scope.launch(
                        Dispatchers.Main,
                        block = ComposeLiChongResultsComposeLiChongResultsClosure3x2x1x1x1(vmExpand)
                    )
                },
                showLoading = false,
                isEmpty = true
            ) {
                ComposeLiChongResultsComposeLiChongResultsClosure3x2x2(
                    selection,
                    vmExpand,
                    viewModel,
                    vmNav,
                    model,
                    path,
                    dependedItems_,
                    configJson
                ).invoke()
            }
        }
    }
}
