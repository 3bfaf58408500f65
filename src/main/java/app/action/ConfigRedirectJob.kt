/*
 * Last step of the config-JSON chain: passes the action's params, the view model's configJsonMap
 * and the loaded config to startConfigJsonRedirect.
 */
package app.action

import app.form.ComposeNavigator
import com.google.gson.Gson as IOnResponseTemplate
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.startConfigJsonRedirect
import com.vallalin.fdwork.view_model.BaseViewModel

class ConfigRedirectJob(
    private val action: ResponseAction,
    private val viewModel: BaseViewModel,
    private val list: List<Any>,
    private val navigator: ComposeNavigator?,
    private val config: ModelConfigJson?,
    private val key: String,
    private val listener: IOnResponseTemplate
) {
    /**
     * Runs on Dispatchers.Main when LoadConfigJob starts it. config may be null and is passed
     * through unchanged, as is the Gson instance held in listener, which is given as the gson
     * argument.
     */
    fun run() {
        action.params.let { params ->
            val map = viewModel.configJsonMap
            startConfigJsonRedirect(
                params,
                map,
                null,
                list,
                navigator,
                config,
                key,
                action.actionMode,
                gson = listener,
            )
        }
    }
}
