/*
 * Runs one save of dataToCommit through configHolder and drives the UI state around it. Loading
 * state is set on main first, then the save runs on IO inside a flow and ResponseCollector handles
 * its response. Refresh state is reset afterwards, and anything thrown outside the catch operator
 * ends in ErrorRefreshAction.
 */
package app.actionflow

import android.content.Context
import app.action.ErrorHandlerLambda
import app.paging.RequestDispatcher
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal suspend fun SaveFlowAction(
    holder: RequestDispatcher,
    status: String,
    viewModel: BaseViewModel?,
    context: Context,
    dataToCommit: List<Any>? = null,
    configHolder: ConfigHolder,
    key: String,
    itemKeys: HashMap<String, String>,
    timeStamp: String,
) {
    withContext(Dispatchers.Main) {
        FlbLoadingLambda(holder)
    }

    runCatching {
        // The status picks the snack texts; an unknown status gives a null pair, so both snack
        // actions fall back to their default texts.
        val pairMap = hashMapOf(
            "creation" to ("SavedSuccessfully" to "SavedFailure"),
            "return" to ("RollbackSuccess" to "RollbackFailed"),
            "process" to ("HandleASuccessful" to "ToDealWithFailure"),
        )

        val pair = pairMap[status]
        val innerStatus = Ref.BooleanRef()

        // The catch operator only sees errors from the save upstream; an exception thrown inside
        // ResponseCollector bypasses it and reaches onFailure.
        flow {
            // Commits the items and passes on the server's response
            emit(configHolder.save(dataToCommit, timeStamp, itemKeys))
        }.flowOn(Dispatchers.IO)
            .conflate()
            .catch(ErrorHandlerLambda(viewModel, holder, null, 3))
            .collect(
                ResponseCollector(
                    context = context,
                    innerStatus = innerStatus,
                    viewModel = viewModel,
                    holder = holder,
                    pair = pair,
                    showSuccess = true,
                    configHolder = configHolder,
                    key = key,

                )
            )

        // Reached once collection ends, for a successful or a failed response alike, unless
        // something threw.
        withContext(Dispatchers.Main) {
            RefreshResetAction(holder)
        }
    }.onFailure { error ->
        withContext(Dispatchers.Main) {
            ErrorRefreshAction(viewModel, holder, error)
        }
    }


}
