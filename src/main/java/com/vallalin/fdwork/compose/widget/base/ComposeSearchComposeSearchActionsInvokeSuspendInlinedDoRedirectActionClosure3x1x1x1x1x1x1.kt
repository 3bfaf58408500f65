/*
 * Builds a suspend coroutine block that starts a config-JSON redirect. It passes the flex model's
 * redirect form params, the table model's config map, a copy of the request parameters and the
 * current config.
 */
package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import app.form.ComposeNavigator
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * The config reference is read only when the block runs, so a value set later is still used.
 */
fun ComposeSearchComposeSearchActionsInvokeSuspendInlinedDoRedirectActionClosure3x1x1x1x1x1x1(
	tableModel: ModelFlex?,
	requestParams: Map<String, Any?>,
	vmNav: ComposeNavigator?,
	config: AtomicReference<ModelConfigJson?>,
	redirectPath: String?,
	gson: Gson,
	modelFlex: ModelFlex?,
): suspend CoroutineScope.() -> Unit = {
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
