/*
 * Adapts onCellWorkFlowClick into a one-argument function; each call forwards the captured cell
 * view model, index and model map together with the FlowActionDto it receives.
 */
package com.vallalin.fdwork.compose.page.base

import com.vallalin.fdwork.model.response.setting.FlowActionDto
import app.config.form.ViewListModel

internal class ComposeBaseTabPageListContentBaseTabPageClosure4x6x2x1(
	private val onCellWorkFlowClick: (ViewListModel, Int, MutableMap<String, Any?>, FlowActionDto) -> Unit,
	private val vmCell: ViewListModel,
	private val index: Int,
	private val model: MutableMap<String, Any?>,
) : (FlowActionDto) -> Unit {
	override fun invoke(it: FlowActionDto) {
		onCellWorkFlowClick(vmCell, index, model, it)
	}
}
