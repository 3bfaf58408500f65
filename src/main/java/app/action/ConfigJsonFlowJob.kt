/*
 * Entry point of the config-JSON action chain. run switches to Dispatchers.Main and hands the key
 * and every collaborator to LoadConfigJob, which loads the config and then runs ConfigRedirectJob.
 * The job keeps no state of its own.
 */
package app.action

import android.content.Context
import app.form.ComposeNavigator
import api.ApiService
import com.google.gson.Gson as IOnResponseTemplate
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigJsonFlowJob(
    private val source: ApiService,
    private val listener: IOnResponseTemplate,
    private val context: Context,
    private val action: ResponseAction,
    private val viewModel: BaseViewModel,
    private val list: List<Any>,
    private val navigator: ComposeNavigator?
) {

    suspend fun run(key: String) {
        withContext(Dispatchers.Main) {
            LoadConfigJob(key, source, listener, context, action, viewModel, list, navigator).run()
        }
    }
}
