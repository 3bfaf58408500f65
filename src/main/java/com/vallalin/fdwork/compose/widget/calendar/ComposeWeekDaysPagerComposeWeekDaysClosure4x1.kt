/*
 * A coroutine block that rebuilds the calendar's seven-day strip around maxDate; it never uses the
 * scope it is given.
 */
package com.vallalin.fdwork.compose.widget.calendar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/** Fills [days] with the week, Sunday first, holding [maxDate], and selects [maxDate] */
internal class ComposeWeekDaysPagerComposeWeekDaysClosure4x1(
    private val maxDate: Date,
    private val days: SnapshotStateList<Date>,
    private val selectedDate: MutableState<Date?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val calendar = Calendar.getInstance().apply {
            // Set first, so the DAY_OF_WEEK step below lands on the Sunday on or before maxDate: a
            // Wednesday maxDate moves back three days.
            firstDayOfWeek = Calendar.SUNDAY
            time = maxDate
            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        }
        // Cleared first, so running this again leaves seven days, not fourteen.
        days.clear()
        repeat(7) {
            days.add(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }
        selectedDate.value = maxDate
    }
}
