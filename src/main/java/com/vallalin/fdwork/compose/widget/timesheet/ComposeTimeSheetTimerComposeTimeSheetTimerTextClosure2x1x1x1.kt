/*
 * Wraps a coroutine step that carries the timesheet timer's request dispatcher, context, ticker
 * scope, Compose state holders, id and info. When invoked, it switches to the IO dispatcher and
 * runs a ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1x1 built from the same
 * values, suspending the caller until that block finishes.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.paging.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type so it can be passed wherever a suspend CoroutineScope block
 * is expected. The scope argument it receives is not used.
 */
internal class ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1(
    private val repo: RequestDispatcher,
    private val context: Context?,
    private val scopeTicker: CoroutineScope,
    private val widgetFetchState: MutableState<Any?>,
    private val accumulatedTime: MutableLongState,
    private val text: MutableState<String?>,
    private val id: String,
    private val info: Any?,
    private val jobTicker: MutableState<Job?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the timer fetch on the IO dispatcher
        withContext(
            Dispatchers.IO,
            ComposeTimeSheetTimerComposeTimeSheetTimerTextClosure2x1x1x1x1(
                repo, context, scopeTicker, widgetFetchState, accumulatedTime, text, id, info, jobTicker
            )
        )
    }
}
