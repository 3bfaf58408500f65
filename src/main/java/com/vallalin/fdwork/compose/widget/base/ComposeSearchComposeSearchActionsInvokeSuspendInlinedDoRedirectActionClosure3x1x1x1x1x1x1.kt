package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import app.form.ComposeNavigator
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class ComposeSearchComposeSearchActionsInvokeSuspendInlinedDoRedirectActionClosure3x1x1x1x1x1x1(
	private val tableModel: ModelFlex?,
	private val requestParams: Map<String, Any>,
	private val vmNav: ComposeNavigator,
	private val config: AtomicReference<ModelConfigJson?>,
	private val redirectPath: String,
	private val gson: Gson,
	private val modelFlex: ModelFlex?,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		startConfigJsonRedirect(
			params = modelFlex?.redirectFormParams,
			configJsonMap = tableModel?.configJsonMap,
			info = HashMap(requestParams),
			vmNav = vmNav,
			config = config.get(),
			redirectPath = redirectPath,
			gson = gson
		)
	}
}
