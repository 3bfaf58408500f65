/*
 * Merges the sorting view model's current sort parameters into the cell's advanced search form.
 */
package com.vallalin.fdwork.compose.page.base

import app.config.form.ViewListModel
import kotlinx.coroutines.CoroutineScope
import app.usecase.SortingViewModel

internal class ComposeBaseTabPageListContentBaseTabPageClosure4x5x1(
	private val vmSorting: SortingViewModel?,
	private val vmCell: ViewListModel?,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Existing form keys with the same name are overwritten by putAll; nothing is merged when
	 * vmSorting, its sortParams value or the form is null.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		(vmSorting?.sortParams?.value as Map<String, Any?>?)?.let {
			vmCell?.searchAdvanceForm?.putAll(it)
		}
	}
}
