package app.actionflow

import android.content.Context
import com.vallalin.fdwork.compose.widget.base.minimumTimingBlock
import kotlinx.coroutines.CoroutineScope

/** After the workflow states: loads the time-sheet preferences of the user. */
internal class FlowStateCallback(
    private val context: Context?,
    private val repo: Interactor,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // a load that fails (no connection, or the user logged out meanwhile and the base URL went with the session)
        // leaves the preferences as they were, as the page's own sync does (ComposeSyncConfig's asyncCatching)
        runCatching { repo.fetchTimeSheetPreference { minimumTimingBlock(it, context, repo.gson) } }
    }
}
