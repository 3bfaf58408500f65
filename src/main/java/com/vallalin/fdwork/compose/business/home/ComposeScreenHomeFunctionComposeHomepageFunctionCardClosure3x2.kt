/*
 * Renders one pager page by passing the page index, navigator, tab view model, sizing values and
 * current query text to ComposeScreenHomeFunContent.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.form.ComposeNavigator
import app.usecase.TabsViewModel

internal class ComposeScreenHomeFunctionComposeHomepageFunctionCardClosure3x2(
	private val vmNav: ComposeNavigator?,
	private val vmTabs: TabsViewModel,
	private val screenWidth: Int,
	private val spanCnt: Int,
	private val queryText: MutableState<String?>,
) {

	@Composable
	operator fun invoke(pager: PagerScope, index: Int) {
		// Reading queryText.value during composition makes the page recompose whenever the query
		// changes.
		ComposeScreenHomeFunContent(
			vmNav = vmNav,
			vmTabs = vmTabs,
			screenWidth = screenWidth,
			queryText = queryText.value,
			spanCnt = spanCnt,
			pageIndex = index,
		)
	}
}
