package repo

import android.content.Context
import app.paging.RequestDispatcher
import com.google.gson.reflect.TypeToken
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.FetchState

/**
 * Loads the items awaiting the user's confirmation (one [ModelFlex] per kind: `placeholderKey` label,
 * `content` count, `iconResKey`) with [query] and [body], collects them in [list] and hands them to
 * [onItemsLoaded]; a failed request sets the error state through [onStateChanged].
 */
class RepoRequestTask(
    private val repoViewModel: RequestDispatcher,
    private val query: HashMap<String, Any?>,
    private val body: HashMap<String, Any?>,
    private val list: ArrayList<Any?>,
    private val onStateChanged: (FetchState) -> Unit,
    private val context: Context,
    private val onItemsLoaded: (List<ModelFlex>) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val common = repoViewModel.api.request(WAIT_CONFIRM_PATH, query, body)
            check(common.success && common.status == 200) { common.msg ?: "" }
            // The app's Gson: it leaves out ModelFlex's formatters and views
            val gson = repoViewModel.repository
            val json = gson.toJson(common.response ?: common.result ?: emptyList<Any>())
            gson.fromJson<List<ModelFlex>>(json, object : TypeToken<List<ModelFlex>>() {}.type)
        }.onSuccess { items ->
            list.addAll(items)
            withContext(Dispatchers.Main) { onItemsLoaded(items) }
        }.onFailure {
            withContext(Dispatchers.Main) { onStateChanged(FetchState.ERROR) }
            repoViewModel.showFailure(error = it)
        }
    }

    companion object {
        // Not named in the tree (the request was in the missing class); the stand-in server answers it
        const val WAIT_CONFIRM_PATH = "/api/home/wait-confirm"
    }
}
