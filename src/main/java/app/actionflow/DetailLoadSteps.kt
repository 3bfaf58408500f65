package app.actionflow

import android.app.Activity
import app.config.form.ConfigViewModel
import app.form.ComposeNavigator
import app.state.RefreshState
import app.usecase.ConfigJsonFormModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** The record id of the detail page, from the navigation arguments */
internal class DetailIdLoader(
    private val page: ConfigJsonFormModel,
    private val resultRef: Ref.ObjectRef<String>,
    private val navigator: ComposeNavigator,
    private val activity: Activity?,
) {
    suspend fun invokeSuspend() {
        navigator.getRecordId(activity)?.let { resultRef.element = it }
    }
}

/** Posts `{id}` to the detail URL and emits the response */
internal class DetailRequestFlow(
    private val holder: ActionRequestRunner,
    private val url: String,
    private val params: Map<String, Any?>,
) {
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        // The record is read as a HashMap, as the collector expects (Gson gives its own map type for an untyped result)
        emit(holder.api.postMap(url, params, url).apply { result = (result as? Map<*, *>)?.let { HashMap(it) } ?: result })
    }
}

/** Hands the record the model requests stored under [detailKey] to the detail view model */
internal class DetailResultApplier(
    private val holder: ActionRequestRunner,
    private val detailKey: String,
    private val detail: ConfigViewModel?,
    private val page: ConfigJsonFormModel,
) {
    suspend fun invokeSuspend() {
        val record = holder.viewModel?.configJsonMap?.get(detailKey) as? MutableMap<*, *>
        if (record != null) detail?.updateViewModel(record)
        page.updateRefreshState(RefreshState.NO_MORE)
    }
}

/** The load is over: the page leaves the fetching state */
internal class LoadFinisher(
    private val holder: ActionRequestRunner,
    private val page: ConfigJsonFormModel,
) {
    suspend fun invokeSuspend() {
        holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
        if (page.refreshState.value == RefreshState.FETCHING) page.updateRefreshState(RefreshState.NORMAL)
    }
}

/** The load failed: the error goes to the page and its snackbar */
internal class LoadErrorHandler(
    private val holder: ActionRequestRunner,
    private val error: Throwable,
) {
    suspend fun invokeSuspend() {
        holder.showFailure(error = error)
        holder.viewModel?.updateRefreshState(RefreshState.NORMAL)
    }
}
