/*
 * Renders a lazy-list item that shows a fetch-state animation box only when the view model's
 * visible set contains keyPermission and an expand view model is present. Its refresh action puts
 * that expand model's second fetch state back to FETCHING.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.livedata.observeAsState
import app.usecase.FlexFormViewModel as l_2
import state.FetchState as s_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateAnimBox
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ComposeTablesComposeLazyColumnTablesClosure2(
    private val viewModel: BaseViewModel,
    private val vmExpand: l_2?,
    private val keyPermission: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val visible = viewModel.visible.observeAsState().value
        // Nothing is drawn while visible is still null (before the LiveData first emits) or while
        // it lacks the key.
        if (visible != null && visible.contains(keyPermission)) {
            if (vmExpand != null) {
                val fetchState = vmExpand.fetchState2.observeAsState()
                val rememberCoroutineScope = rememberCoroutineScope()
                // A missing fetch state is shown as COMPLETE, and the content is empty, so only
                // the state visuals of the box appear.
                ComposeFetchStateAnimBox(
                    state = fetchState.value ?: s_2.COMPLETE,
                    onClickRefresh = {
                        rememberCoroutineScope.launch(Dispatchers.Main) {
                            // The job runs in the composition's scope on the main dispatcher, so
                            // it is cancelled if this item leaves composition.
                            vmExpand.setFetchState2(s_2.FETCHING)
                        }
                    },
                    useCard = true,
                    content = {},
                )
            }
        }
    }
}
