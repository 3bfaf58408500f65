package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import api.ApiService
import app.paging.RequestDispatcher
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.handler.base.handlerMinAccumulateHours
import com.vallalin.fdwork.compose.handler.base.handlerTimesheetFlowEnabled
import com.vallalin.fdwork.compose.widget.base.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import com.vallalin.fdwork.template.base.ceilUp
import com.vallalin.fdwork.template.config_json.initInfoByViewModel
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import state.FetchState

// The hosts of the time-sheet timer that its closures in this package are the bodies of: the timer of one
// entry (the record on the view model's "info"), its start/stop button, the running time, the hours field and the
// favourite mark. The entry's timer: "timerState" 0 while it runs, "accumulatedTime" the time counted in milliseconds.

/** The timer of the entry on [viewModel]: the start/stop button, then the running time or, stopped, its hours. */
@Composable
fun ComposeTimeSheetTimer(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    modelFlex: ModelFlex,
) {
    val info = initInfoByViewModel(viewModel)
    val isTimerTracked = remember(info) {
        // Running only when timerState parses to 0 ("0", 0 or 0.0); a missing or non-numeric value
        // means stopped.
        mutableStateOf(info.getFieldValue("timerState")?.toString()?.toDoubleOrNull() == 0.0)
    }
    val flowState = remember(info) { derivedStateOf { info.getFieldValue("flowState")?.toString() } }
    // an approved entry is not timed any more
    val enabled = handlerTimesheetFlowEnabled(viewModel, flowState.value)
    // Keyed on enabled, since the derived state reads only the captured value and would never
    // change otherwise.
    val showTimerBtn = remember(enabled) { derivedStateOf { enabled } }
    // counted anew from the entry each time the timer starts or stops
    val accumulatedTime = remember(info, isTimerTracked.value) {
        // Hours fall back to milliseconds: hoursWorked 1.5 with no accumulatedTime gives
        // 5,400,000.
        mutableDoubleStateOf(timerMillis(info))
    }
    ComposeTimeSheetTimerComposeTimeSheetTimerClosure(
        modifier, info, isTimerTracked, showTimerBtn, modelFlex, viewModel,
        handlerMinAccumulateHours(), accumulatedTime, flowState,
    ).invoke()
}

/** The timer's start/stop button of the entry [info] (its id [id]); [onToggle] gets the new running state. */
@Composable
fun ComposeTimeSheetTimerButton(
    start: Boolean,
    info: Any?,
    id: String = info.getFieldValue("id")?.toString().orEmpty(),
    repo: RequestDispatcher = rememberTimeSheetDispatcher(null),
    onToggle: (Boolean) -> Unit,
) {
    ComposeTimeSheetTimerComposeTimeSheetTimerButtonClosure3(start, onToggle, repo, id).invoke()
}

/**
 * The running time of the entry [data]: read from the server's running timers, then counted each second;
 * [info] gets the time counted (milliseconds).
 */
@Composable
fun ComposeTimeSheetTimerText(
    modifier: Modifier = Modifier,
    data: Any?,
    info: (Long) -> Unit = {},
) {
    val context = LocalContext.current
    val repo = rememberTimeSheetDispatcher(null)
    val id = data.getFieldValue("id")?.toString().orEmpty()
    val accumulatedTime = remember(data) {
        // Fractional milliseconds are dropped; rebuilt only when data changes, not when the fetch
        // or the ticker writes the count.
        mutableLongStateOf(timerMillis(data).toLong())
    }
    // Not keyed, so it keeps this first text until the ticker writes.
    val text = remember { mutableStateOf<String?>(formatTimerText(accumulatedTime.longValue)) }
    // FETCHING until the running-timer request answers, then COMPLETE or ERROR.
    val widgetFetchState = remember { mutableStateOf<Any?>(FetchState.FETCHING) }
    val jobTicker = remember { mutableStateOf<Job?>(null) }
    val scopeTicker = rememberCoroutineScope()
    LaunchedEffect(
        id,
        block = ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1(
            repo, context, scopeTicker, widgetFetchState, accumulatedTime, text, id, data, jobTicker,
        ),
    )
    // The ticker runs in scopeTicker, not in the effect, so restarting the fetch for a new id does
    // not stop it; this cancels it when id changes or the text leaves.
    DisposableEffect(id) { onDispose { jobTicker.value?.cancel() } }
    // Keyed on the count, so the callback runs once for each new value, one call per tick.
    LaunchedEffect(accumulatedTime.longValue) { info(accumulatedTime.longValue) }
    ComposeTitleText(modifier = modifier, text = text.value)
}

/** The hours of the stopped timer: decrease, the editable hours, increase (saved to the entry), then [content]. */
@Composable
fun ComposeTimeSheetAccumulate(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel,
    enabled: Boolean,
    minAccumulateHours: Double,
    accumulatedTime: Double,
    info: Any?,
    changed: (Double) -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    val repo = rememberTimeSheetDispatcher(viewModel)
    // the hours shown, as stored when the timer stopped or the hours were saved, are put for the entry's card
    LaunchedEffect(accumulatedTime) { viewModel.observer["hoursWorked"] = (accumulatedTime / 3_600_000).ceilUp(1) }
    ComposeTimeSheetTimerComposeTimeSheetAccumulateClosure3(
        accumulatedTime, minAccumulateHours, info, viewModel, repo, changed, modifier, enabled,
        minAccumulateHours, content,
    ).invoke()
}

/** The entry's favourite mark ("isFavorited"). */
@Composable
fun ComposeTimeSheetFav(info: Any?) {
    // Only a boolean true counts; the text "true" or a missing field shows the plain icon.
    val fav = info.getFieldValue("isFavorited") == true
    Icon(
        imageVector = ImageVector.vectorResource(if (fav) R.drawable.ic_fav_on else R.drawable.ic_fav),
        contentDescription = "Favourite",
        modifier = Modifier.size(resize(23, 375)),
        tint = MaterialTheme.colorScheme.primary,
    )
}

/** A request dispatcher of the time-sheet widgets, showing failures on [viewModel]'s page. */
@Composable
internal fun rememberTimeSheetDispatcher(viewModel: BaseViewModel?): RequestDispatcher {
    val api: ApiService = koinInject()
    // Kept across recompositions and replaced only when viewModel or api changes.
    return remember(viewModel, api) { RequestDispatcher(viewModel, api) }
}

/** The time the entry [info] has counted (ms): its accumulatedTime, else its hours worked. */
internal fun timerMillis(info: Any?): Double =
    info.getFieldValue("accumulatedTime")?.toString()?.toDoubleOrNull()
        ?: ((info.getFieldValue("hoursWorked")?.toString()?.toDoubleOrNull() ?: 0.0) * 3_600_000)

/** [millis] as hours:minutes:seconds. */
internal fun formatTimerText(millis: Long): String {
    val seconds = millis / 1000
    // Integer division: 3,725,000 ms is 3725 s, shown 01:02:05; hours do not wrap at 24 and widen
    // past 99.
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

/** The running time counted of [info]: written to the entry as its "accumulatedTime". */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerClosure1x1x2x1x1(
    private val info: Any?,
) : (Long) -> Unit {
    /**
     * Writes nothing when info is not a mutable map.
     */
    override fun invoke(millis: Long) {
        (info as? MutableMap<String, Any?>)?.put("accumulatedTime", millis.toDouble())
    }
}

/**
 * Reads the running timers of the user (GET runningtimer) and starts counting the entry [id]'s from the time the
 * server has counted: one second a tick, in [scopeTicker], the job kept in [jobTicker].
 */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1x1(
    private val repo: RequestDispatcher,
    private val context: Context?,
    private val scopeTicker: CoroutineScope,
    private val widgetFetchState: MutableState<Any?>,
    private val accumulatedTime: MutableLongState,
    private val text: MutableState<String?>,
    private val id: String,
    private val info: Any?,
    private val jobTicker: MutableState<Job?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // State and the ticker job are set on the main thread, whichever thread the collector
        // calls from.
        val onSuccess: suspend CoroutineScope.(List<*>) -> Unit = { timers ->
            val timer = timers.firstOrNull { it.getFieldValue("id")?.toString() == id }
            withContext(Dispatchers.Main) {
                // A timer the server does not list, or one with no accumulatedTime, keeps the
                // count taken from the entry and still ticks.
                timer?.getFieldValue("accumulatedTime")?.toString()?.toDoubleOrNull()?.let {
                    accumulatedTime.longValue = it.toLong()
                }
                widgetFetchState.value = FetchState.COMPLETE
                // Cancelled first so only one ticker runs; two would add 2000 ms per tick.
                jobTicker.value?.cancel()
                jobTicker.value = scopeTicker.launch(
                    block = ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1x1x3 {
                        // Text is written before the step, so the first tick shows the server's
                        // time unchanged.
                        text.value = formatTimerText(accumulatedTime.longValue)
                        accumulatedTime.longValue += 1000
                    }
                )
            }
        }
        // On failure no ticker starts, so the text keeps the entry's stored time.
        val onFailure: suspend (CoroutineScope, Throwable) -> Unit = { _, _ -> widgetFetchState.value = FetchState.ERROR }
        val collector = TimeSheetTimerCollector<Any?>(context, repo, onSuccess, scope, false)
        // The request runs on IO through flowOn; catch comes after it so it takes the request's
        // failures, while collecting stays on the caller's context.
        flow(
            ComposeTimeSheetTimerComposeTimeSheetTimerTextInvokeSuspendInlinedEmitLaunchEffectDefaultClosure2x1x1x1x1x1(
                HttpMethod.GET, repo, "/api/web/timesheets/timesheet/timesheet/runningtimer", mapOf("id" to id),
                null, ArrayList(),
            )
        ).flowOn(Dispatchers.IO)
            .catch(ComposeTimeSheetTimerComposeTimeSheetTimerTextInvokeSuspendInlinedEmitLaunchEffectDefaultClosure2x1x1x1x1x2(onFailure, scope, repo, true))
            .collect { @Suppress("UNCHECKED_CAST") collector.emit(it as ResponseCommon<Any?>) }
    }
}
