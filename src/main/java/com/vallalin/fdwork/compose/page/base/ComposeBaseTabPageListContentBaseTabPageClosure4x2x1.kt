package com.vallalin.fdwork.compose.page.base

import app.config.form.ViewListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ComposeBaseTabPageListContentBaseTabPageClosure4x2x1(
	private val vmCell: ViewListModel?,
	private val model: MutableMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
	// Fills the cell's action list and updates the cell on the main thread
	override suspend fun invoke(scope: CoroutineScope) {
		withContext(Dispatchers.Main) {
			// The action list is filled before update runs, both from the same model; a null cell
			// skips both.
			vmCell?.actionList?.fill(model)
			vmCell?.update(model)
		}
	}
}
