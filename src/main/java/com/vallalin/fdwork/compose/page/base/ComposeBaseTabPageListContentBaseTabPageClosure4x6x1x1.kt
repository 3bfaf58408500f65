/*
 * Wraps onCellClick as a no-argument function that, when called, passes the captured cell view
 * model, index and model map to it.
 */
package com.vallalin.fdwork.compose.page.base

import app.config.form.ViewListModel

internal class ComposeBaseTabPageListContentBaseTabPageClosure4x6x1x1(
	private val onCellClick: (ViewListModel, Int, MutableMap<String, Any?>) -> Unit,
	private val vmCell: ViewListModel,
	private val index: Int,
	private val model: MutableMap<String, Any?>,
) : Function0<Unit> {
	override fun invoke() {
		onCellClick(vmCell, index, model)
	}
}
