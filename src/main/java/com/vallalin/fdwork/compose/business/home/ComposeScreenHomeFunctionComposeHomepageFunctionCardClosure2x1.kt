/*
 * Keeps the tab selection in step with the pager. It watches the current page and, on each change,
 * selects the matching tab on the main dispatcher.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.TabsViewModel

internal class ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure2x1(
	private val pagerState: PagerState,
	private val vmTabs: TabsViewModel,
	private val tabItems: State<List<ModelFlex>?>
) : suspend (CoroutineScope) -> Unit {

	// Selects the tab that belongs to the page the pager moved to
	override suspend fun invoke(scope: CoroutineScope) {
		// snapshotFlow emits the starting page first, then only when currentPage changes; collect
		// suspends until the calling scope is cancelled.
		snapshotFlow { pagerState.currentPage }
			.collect { page ->
				withContext(Dispatchers.Main) {
					// A page past the end of the list, or a null list, gives a null key, which is
					// still passed on.
					vmTabs.selectTab(
						tabItems.value?.getOrNull(page)?.placeholderKey,
						true
					)
				}
			}
	}

}
