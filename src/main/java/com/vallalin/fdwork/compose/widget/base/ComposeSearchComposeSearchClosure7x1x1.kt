package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.usecase.KeywordSearchForm

class ComposeSearchComposeSearchClosure7x1x1(
	private val vmAdvanceSearch: KeywordSearchForm
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		CommonFlexCard(
			modifier = Modifier.fillMaxWidth(),
			vm = vmAdvanceSearch,
			data = vmAdvanceSearch.resultState.value,
			mCreated = false,
			mSelectable = true,
		)
	}
}
