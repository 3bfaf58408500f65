/*
 * Starts a config request sequence by passing its fields to startRequests together with the
 * runner's view model and API. It wraps the shared error and success references in an
 * ErrorCaptureLambda, so a failure reported to that callback is written into them. The same
 * references can then be handed to ResponseEmitLambda to emit or rethrow the outcome.
 */
package app.actionflow

import app.paging.RequestDispatcher as ConfigRequestRunner
import android.content.Context
import com.google.gson.Gson as JsonParser
import app.form.ComposeNavigator
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.config_json.startRequests
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class StartRequestsLambda(
    private val runner: ConfigRequestRunner,
    private val repo: ComposeNavigator,
    private val context: Context,
    private val handler: JsonParser,
    private val info: RequestInfo,
    private val map: HashMap<String, Any>,
    private val requestName: String,
    private val action: ResponseAction,
    private val error: Ref.ObjectRef<Throwable?>,
    private val success: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        startRequests(
            runner.viewModel!!,
            repo,
            context,
            handler,
            runner.api,
            info,
            map,
            requestName,
            action,
            ErrorCaptureLambda(
                error,
                success,
            )
        )
    }
}
