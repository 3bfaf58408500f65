/*
 * Captures an action, its view model and the redirect settings so that run can start a config-JSON
 * redirect with them later.
 */
package app.action

import com.google.gson.Gson as JsonParser
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.vallalin.fdwork.view_model.BaseViewModel

/**
 * [action]의 설정으로 [startConfigJsonRedirect]를 실행
 * */
internal class ConfigRedirectLambda(
    private val action: ResponseAction,
    private val model: BaseViewModel,
    private val list: List<*>?,
    private val viewState: ComposeNavigator?,
    private val config: ModelConfigJson,
    private val key: String,
    private val listener: JsonParser
) {
    fun run() {
            // Passes the action's params and actionMode, the model's configJsonMap, the list as
            // batch data, the navigator, the config, key as the redirect path, and the Gson
            // instance. Nothing is returned.
            startConfigJsonRedirect(
                params = action.params,
                configJsonMap = model.configJsonMap,
                batchData = list,
                vmNav = viewState,
                config = config,
                redirectPath = key,
                actionMode = action.actionMode,
                gson = listener
            )
        }
}
