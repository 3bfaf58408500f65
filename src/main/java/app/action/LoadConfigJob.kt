/*
 * Middle step of the config-JSON chain: resolves the branch from the context and fetches the
 * config for the key through getConfigJsonAsset. It then hands the result to ConfigRedirectJob on
 * Dispatchers.Main.
 */
package app.action

import android.content.Context
import app.form.ComposeNavigator
import api.ApiService
import com.google.gson.Gson as IOnResponseTemplate
import com.vallalin.fdwork.compose.handler.handlerRules.getConfigJsonAsset
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.initBranch
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadConfigJob(
    private val key: String,
    private val source: ApiService,
    private val listener: IOnResponseTemplate,
    private val context: Context,
    private val action: ResponseAction,
    private val viewModel: BaseViewModel,
    private val list: List<Any>,
    private val navigator: ComposeNavigator?
) {
    suspend fun run() {
        val branch = initBranch(context)
        // Called within the Main context that ConfigJsonFlowJob sets. The result may be null and
        // is passed to ConfigRedirectJob as is.
        val config = getConfigJsonAsset(source, listener, key, context, branch)

        withContext(Dispatchers.Main) {
            ConfigRedirectJob(action, viewModel, list, navigator, config, key, listener).run()
        }
    }
}
