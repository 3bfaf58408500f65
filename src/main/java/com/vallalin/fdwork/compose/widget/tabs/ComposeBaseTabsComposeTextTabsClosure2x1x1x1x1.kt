/*
 * Suspend block that reads the tab at the captured index from the current list and calls selectTab
 * with false when the view model gives a key; a null list or key does nothing.
 */
package com.vallalin.fdwork.compose.widget.tabs

import androidx.compose.runtime.State
import app.usecase.TabsViewModel
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope

internal class ComposeBaseTabsComposeTextTabsClosure2x1x1x1x1(
    private val index: Int,
    private val tabItems: State<List<ModelFlex>?>,
    private val vmTabs: TabsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tabItems.value?.get(index)?.let {
            vmTabs.tabKey(it)?.let { key ->
                vmTabs.selectTab(key, false)
            }
        }
    }
}
