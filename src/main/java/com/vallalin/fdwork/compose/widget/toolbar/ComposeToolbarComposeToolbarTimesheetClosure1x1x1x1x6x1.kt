/*
 * Runs as a suspending callback that parses the selected date, turns it into start and end bounds
 * for that day, and sends them as the "workDate" range to the action list's fetch. The map is
 * built fresh and holds only this one entry, so no current sorting values are carried along.
 */
package com.vallalin.fdwork.compose.widget.toolbar

import androidx.compose.runtime.MutableState
import app.usecase.SortingViewModel
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.dateFormat
import com.vallalin.fdwork.template.base.getStartAndEndCalendarOfDay
import com.vallalin.fdwork.template.widget.setFieldValue
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the whole selected day as the "workDate" range of the sorting filter.
 */
internal class ComposeToolbarComposeToolbarTimesheetClosure1x1x1x1x6x1(
    private val vmSorting: SortingViewModel?,
    private val selectedDate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The whole step is skipped when the view model or its actionList is null, before the date
        // is parsed.
        vmSorting?.actionList?.let { al ->
            HashMap<String, Any>().also { map ->
                val day = dateFormat.parse(selectedDate.value)

                val (start, end) = day.getStartAndEndCalendarOfDay(59)

                map.setFieldValue(
                    "workDate",
                    RequestDateRangeInput(
                        start.time,
                        end.time
                    )
                )

                al.fetch(map)
            }
        }
    }
}
