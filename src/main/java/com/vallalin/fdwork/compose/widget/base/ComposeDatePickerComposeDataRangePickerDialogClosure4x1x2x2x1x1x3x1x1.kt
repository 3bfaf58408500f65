/*
 * Confirms the range dialog and does nothing while enabled is false. With an hour-minute format it
 * orders the times in timeRangePickerState, hands that object to onConfirm and closes the dialog;
 * if no time was edited the state is null and the dialog stays open. With any other format it
 * turns the selected day millis into a local range from the start day's first second to the end
 * day's last second, confirming only when both ends are selected.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.hmFormat
import app.usecase.FlexDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x3x1x1(
    private val enabled: Boolean,
    private val format:SimpleDateFormat,
    private val vmPicker: FlexDataSource,
    private val timeRangePickerState: MutableState<RequestDateRangeInput?>,
    private val onConfirm: (RequestDateRangeInput) -> Unit,
    private val open: MutableState<Boolean>,
    private val dateRangePickerState: MutableState<DateRangePickerState>
) : () -> Unit {

    override fun invoke() {
        if (!enabled) return
        val result: RequestDateRangeInput?

        if (format.toPattern() == hmFormat.toPattern()) {
            timeRangePickerState.value?.let {
                // Local copies keep the original times, so the comparisons below are not affected
                // by the first assignment.
                val (startDate, endDate) = Pair(it.startDate, it.endDate)

                // Put the earlier time first
                if (startDate != null && endDate != null) {
                    // The object in the state is changed in place, not replaced. Example: start
                    // 18:00 and end 09:00 give startDate 09:00 and endDate 18:00, while equal
                    // times stay unchanged.
                    if (startDate < endDate) {
                        it.startDate = startDate
                    } else {
                        it.startDate = endDate
                    }
                    if (endDate > startDate) {
                        it.endDate = endDate
                    } else {
                        it.endDate = startDate
                    }
                }

                onConfirm(it)
                open.value = false

                return
            }
        } else {
            val (start, end) = vmPicker.run {
                Pair(
                    dateRangePickerState.value.selectedStartDateMillis,
                    dateRangePickerState.value.selectedEndDateMillis
                )
            }
            result = if (start != null && end != null) {
                // The picker's millis mark UTC midnight of the chosen day, so year, month and day
                // are read in UTC and set on a default-zone calendar. Example: in a UTC−5 zone
                // that instant is 19:00 the previous day locally, yet the result is the chosen day
                // at 00:00:00 local.
                val startTimeCalendar = Calendar.getInstance().apply {
                    val utcStart = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = start }
                    timeInMillis = start
                    set(utcStart.get(Calendar.YEAR), utcStart.get(Calendar.MONTH), utcStart.get(Calendar.DAY_OF_MONTH))
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                // Setting 23:59:59 makes the range cover the whole last selected day.
                val endTimeCalendar = Calendar.getInstance().apply {
                    val utcEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = end }
                    timeInMillis = end
                    set(utcEnd.get(Calendar.YEAR), utcEnd.get(Calendar.MONTH), utcEnd.get(Calendar.DAY_OF_MONTH))
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                RequestDateRangeInput(startTimeCalendar.time, endTimeCalendar.time)
            } else null

            // If either end is unselected, onConfirm is not called and the dialog stays open.
            if (result != null) {
                onConfirm(result)
                open.value = false
            }
        }
    }
}
