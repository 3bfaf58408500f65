/*
 * Coroutine block that sets showState to whether style.condition matches, judged against info from
 * the view model, the model's config map and parent info, and the table index.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.configJsonConditionMatches
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class ComposeEditTextComposeInputBoxContainerClosure1x1x2x1(
	private val value: String,
	private val style: ModelConfigJsonRules,
	private val viewModel: BaseViewModel?,
	private val model: ModelFlex,
	private val showState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		var show = false

		// An empty value or a missing condition leaves show false, hiding it.
		if (!value.isNullOrEmpty()) {
			show = style
				.condition
				?.let { condition ->
					configJsonConditionMatches(
						condition,
						initInfoByViewModel(viewModel),
						model.configJsonMap,
						model.parentInfoModel,
						viewModel?.tableIndex
					)
				}
				?: false
		}

		// Assigned on every path, so an earlier true is cleared.
		showState.value = show
	}
}
