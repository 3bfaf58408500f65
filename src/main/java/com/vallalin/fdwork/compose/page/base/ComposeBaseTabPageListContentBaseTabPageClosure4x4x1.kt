/*
 * Copies each key and value from the cell's observer into map through setFieldValue, one entry at
 * a time; nothing is written when vmCell or its observer is null.
 */
package com.vallalin.fdwork.compose.page.base

import com.vallalin.fdwork.template.widget.setFieldValue
import app.config.form.ViewListModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeBaseTabPageListContentBaseTabPageClosure4x4x1(
	private val vmCell: ViewListModel?,
	private val map: MutableMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		vmCell?.observer?.map {
			setFieldValue(
				target = map,
				key = it.key,
				value = it.value,
			)
		}
	}
}
