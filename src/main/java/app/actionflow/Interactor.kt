package app.actionflow

import android.content.Context
import api.ApiService
import app.form.ComposeNavigator
import app.paging.RequestDispatcher
import com.google.gson.Gson
import com.vallalin.fdwork.compose.widget.base.runSyncConfig
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The background sync of a page: the time-sheet preferences and the per-module workflow actions
 * (stored in the `action_flow_sync` preferences, read back as the view model's flowState).
 */
class Interactor(
    viewModel: BaseViewModel?,
    api: ApiService,
) : RequestDispatcher(viewModel, api) {

    val gson: Gson = get()

    suspend fun fetchTimeSheetPreference(onLoaded: (MutableMap<String, Any?>) -> Unit) {
        val common = api.post("/api/web/timesheets/timesheetpreferences/timesheetpreferences/getpreferences", HashMap<String, Any?>())
        @Suppress("UNCHECKED_CAST")
        if (common.success) ((common.response ?: common.result) as? MutableMap<String, Any?>)?.let(onLoaded)
    }

    fun syncConfig(
        vmNav: ComposeNavigator?,
        context: Context,
        scope: CoroutineScope,
        onStart: suspend () -> Unit,
        onComplete: suspend () -> Unit,
    ) = // the sync runs unless its cache is recent; its opening and closing call onStart and onComplete
        runSyncConfig(this, vmNav, context, scope) { open -> scope.launch { if (open) onStart() else onComplete() } }
}
