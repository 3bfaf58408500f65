/*
 * Fetches per-day, per-status time-sheet counts for the week in days and fills statistics with
 * them. invoke posts the first and last day as a date range and reports any flow failure as ERROR.
 * The collector's callback builds each day's list from the returned rows, then reports COMPLETE
 * and calls updateSelectedDate.
 */
package com.vallalin.fdwork.compose.widget.calendar

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.paging.RequestDispatcher
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseCommon
import http.HttpMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.FetchState

/**
 * Loads the week's time-sheet counts per day and status (rows `{workDate, status, count}`) into [statistics]:
 * for each day one [ModelFlex] per status, `placeholderKey` the status and `content` its count.
 */
internal class ComposeWeekDaysPagerComposeWeekDaysClosure5x1x1x1(
    private val days: SnapshotStateList<Date>,
    private val repoViewModel: RequestDispatcher?,
    fetchState: FetchState,
    private val context: Context?,
    private val keySubmit: String,
    private val keyInComplete: String,
    private val keyReady: String,
    private val keyApproved: String,
    private val statistics: SnapshotStateMap<Date?, MutableList<ModelFlex>>,
    private val keyCount: String,
    private val updateFetchState: (FetchState) -> Unit,
    private val updateSelectedDate: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a dispatcher nothing is requested and the fetch state is left as it was.
        val dispatcher = repoViewModel ?: return
        // An empty week has no first or last day, so days.first() below would throw.
        if (days.isEmpty()) return
        // One pattern formats both the request range and the day prefix that rows are matched on,
        // so the two always agree.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The range is taken from the list's ends, so days must be in ascending order for it to
        // cover the whole week.
        val request = mapOf<String, Any?>("startDate" to format.format(days.first()), "endDate" to format.format(days.last()))
        // The catch handler ignores the error and its second argument and only reports ERROR.
        @Suppress("UNCHECKED_CAST")
        (flow<ResponseCommon<*>>(
            ComposeWeekDaysPagerComposeWeekDaysInvokeSuspendInlinedEmitLaunchEffectDefaultClosure5x1x1x1x1(
                HttpMethod.POST, dispatcher, "/api/web/timesheets/timesheet/timesheet/getweekstatistics", mapOf(), request, listOf()
            )
        ).catch(
            ComposeWeekDaysPagerComposeWeekDaysInvokeSuspendInlinedEmitLaunchEffectDefaultClosure5x1x1x1x2(
                { _, _ -> updateFetchState(FetchState.ERROR) }, scope, dispatcher, false
            )
        ) as Flow<ResponseCommon<Any?>>).collect(
            WeekDaysResponseCollector(context, dispatcher, { list ->
                val rows = list.filterIsInstance<Map<*, *>>()
                // Every day gets an entry even when no row matches it, so each day always holds
                // four items.
                days.forEach { day ->
                    val dayRows = rows.filter { it["workDate"]?.toString()?.startsWith(format.format(day)) == true }
                    // The list order is fixed: submit, incomplete, ready, approved.
                    statistics[day] = listOf(keySubmit, keyInComplete, keyReady, keyApproved).mapTo(mutableListOf()) { key ->
                        ModelFlex().apply {
                            placeholderKey = key
                            // A count that is not a Number adds 0; for example, two ready rows of
                            // one day with counts 3 and 2 give content 5.
                            content = dayRows.filter { it["status"] == key }.sumOf { (it[keyCount] as? Number)?.toInt() ?: 0 }
                        }
                    }
                }
                // COMPLETE is reported only after every day's statistics are in place, and
                // updateSelectedDate comes after it.
                updateFetchState(FetchState.COMPLETE)
                updateSelectedDate()
            }, scope, true)
        )
    }
}
