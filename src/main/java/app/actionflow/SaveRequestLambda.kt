/*
 * Runs one save-style request from start to finish. It marks FLB state on the main thread, runs
 * the start action, then collects responses built from resultRef and flagRef and reports them as
 * snacks. An exception thrown along the way is caught and finalized as a failure on the main
 * thread.
 */
package app.actionflow

import android.content.Context
import app.paging.RequestDispatcher
import app.action.ErrorHandlerLambda
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class SaveRequestLambda(val holder: RequestDispatcher, val key: String, val action: StartRequestsLambda, val viewModel: BaseViewModel?, val appContext: Context, val resultRef: Ref.ObjectRef<Throwable?>, val flagRef: Ref.BooleanRef) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            FlbUpdateLambda(holder).invoke(this)
        }
        // runCatching wraps every step after the first FLB update, so exceptions from the action,
        // the collector or the refresh reset all reach FailureFinalizeLambda.
        val safeTaskResult = kotlin.runCatching {
            // Snack message keys (success, failure) for each action key
            val functionPair = hashMapOf(
                "process" to Pair("HandleASuccessful", "ToDealWithFailure"),
                "creation" to Pair("SavedSuccessfully", "SavedFailure"),
                "return" to Pair("RollbackSuccess", "RollbackFailed")
            )[key]

            // Keys other than the three above give a null pair, so both snacks fall back to their
            // default texts.
            action(scope)

            val withSuccessSnack = true
            val onFinished: (suspend (Boolean) -> Unit)? = null
            val successFlag = Ref.BooleanRef()
            // flowOn moves only the emitter to IO, and conflate lets a slow collector skip to the
            // latest response.
            val responses = flow<ResponseCommon<Any>> { ResponseEmitLambda(resultRef, flagRef).invoke(this) }.flowOn(Dispatchers.IO).conflate()
            responses.catch { ErrorHandlerLambda((viewModel ?: holder.viewModel)!!, holder, 2).invoke(this, it) }.collect(
                ResponseCollector3(appContext, successFlag, viewModel, holder, functionPair, withSuccessSnack)
            )
            onFinished?.invoke(successFlag.element)

            // Reached only when collection ends without throwing.
            withContext(Dispatchers.Main) {
                RefreshNormalLambda(holder)
            }
        }

        safeTaskResult.exceptionOrNull()?.let { 
            withContext(Dispatchers.Main) {
                FailureFinalizeLambda(viewModel, holder, it)
            }
        }
    }
}
