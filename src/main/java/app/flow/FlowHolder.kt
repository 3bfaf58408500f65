/*
 * Fetches the current user's information with a GET on the IO dispatcher and reads the envelope's
 * payload as ResponseCurrentUserInfo. A thrown request, or a reply that isn't success with status
 * 200, goes to showFailure together with showError. A good reply records the fetch time in the
 * login preferences and starts onSuccess in the caller's scope.
 */
package app.flow

import android.content.Context
import api.ApiService
import app.paging.RequestDispatcher
import com.google.gson.Gson
import com.vallalin.fdwork.model.response.login.ResponseCurrentUserInfo
import com.vallalin.fdwork.view_model.BaseViewModel
import exception.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The login repository: loads the signed-in user's information.
 */
class FlowHolder(
    viewModel: BaseViewModel?,
    api: ApiService,
) : RequestDispatcher(viewModel, api) {

    val converter: Gson = get()

    suspend fun fetch(
        context: Context,
        scope: CoroutineScope,
        showError: Boolean,
        onSuccess: suspend (ResponseCurrentUserInfo) -> Unit,
    ) {
        flow { emit(api.get(CURRENT_USER_PATH, emptyMap())) }
            .flowOn(Dispatchers.IO)
            .catch { showFailure(showError = showError, error = it) }
            .collect { common ->
                if (!common.success || common.status != 200) {
                    showFailure(showError = showError, error = ApiException(common.msg ?: ""))
                    return@collect
                }
                // The payload arrives as Gson's untyped maps; serialising it and parsing it again
                // yields the typed class. A null payload gives null JSON, fromJson returns null,
                // and onSuccess is not called.
                val json = (common.response ?: common.result)?.let { converter.toJson(it) }
                converter.fromJson(json, ResponseCurrentUserInfo::class.java)?.let {
                    context.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                        .putLong("user_info_cache_time", System.currentTimeMillis()).apply()
                    // Because onSuccess is launched as its own coroutine, fetch returns once the
                    // flow is collected, without waiting for onSuccess to finish.
                    scope.launch { onSuccess(it) }
                }
            }
    }

    suspend fun fetchCurrentUserInfo(
        context: Context,
        scope: CoroutineScope,
        showError: Boolean,
        onSuccess: suspend (ResponseCurrentUserInfo) -> Unit,
    ) = fetch(context, scope, showError, onSuccess)

    companion object {
        // Not named in the tree (the caller was missing); the stand-in server answers it
        const val CURRENT_USER_PATH = "/api/services/app/User/GetCurrentUserInfo"
    }
}
