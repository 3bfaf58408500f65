/*
 * Starts the configured requests for one request description from inside a coroutine. Any failure
 * that startRequests reports goes through an ErrorCaptureLambda into the error and success refs,
 * which the caller holds and reads afterwards.
 */
package app.action

import android.content.Context
import app.form.ComposeNavigator
import api.ApiService
import com.google.gson.Gson as JsonParser
import com.vallalin.fdwork.model.request.RequestInfo
import com.vallalin.fdwork.template.config_json.startRequests
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class RequestStarter(
    private val viewModel: BaseViewModel,
    private val navigator: ComposeNavigator?,
    private val context: Context,
    private val jsonParser: JsonParser,
    private val api: ApiService,
    private val requestInfo: RequestInfo,
    private val errorRef: Ref.ObjectRef<Throwable?>,
    private val successRef: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A fresh capture lambda is built on each call, but it writes to the same refs the caller
        // passed in.
        val onError = ErrorCaptureLambda(
            errorRef = errorRef,
            successRef = successRef,
        )
        // The navigator must be non-null here; a null one throws NullPointerException before
        // startRequests runs, and the refs stay untouched.
        startRequests(
            model = viewModel,
            vmNav = navigator!!,
            context = context,
            gson = jsonParser,
            api = api,
            info = requestInfo,
            onFailure = onError,
        )
    }
}
