/*
 * Packs the context, model map and views into a Koin ParametersHolder; a new holder is built on
 * every call.
 */
package com.vallalin.fdwork.compose.page.base

import android.content.Context
import com.vallalin.fdwork.model.compose.ModelFlex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ComposeBaseTabPageListContentBaseTabPageVmCellClosure4x1x1x1(
	private val context: Context,
	private val model: MutableMap<String, Any?>,
	private val views: List<ModelFlex>,
) : Function0<ParametersHolder> {
	/**
	 * Koin reads these parameters by position, so context is first, model second and views third.
	 */
	override fun invoke(): ParametersHolder =
		parametersOf(
			context,
			model,
			views,
		)
}
