/*
 * Returns a composable that shows the search form's results in a full-width flex card.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.usecase.KeywordSearchForm

/**
 * resultState.value is read when the lambda composes, not when it is built.
 */
internal fun ComposeSearchComposeSearchClosure7x1x1(
	vmAdvanceSearch: KeywordSearchForm
): @Composable () -> Unit = {
		CommonFlexCard(
			modifier = Modifier.fillMaxWidth(),
			model = vmAdvanceSearch,
			items = vmAdvanceSearch.resultState.value,
		)
}
