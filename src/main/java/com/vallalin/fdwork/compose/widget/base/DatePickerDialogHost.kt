/*
 * Opens the single date dialog. It turns selectedTime into the UTC millis the Material3 picker
 * works with, and limits the days on offer through handlerDatePickerRange. It then shows
 * DatePickerDialogAction inside a Dialog. The same utcFormat builds the initial selection and
 * checks each day against the range, so both read dates with one pattern and zone.
 */
package com.vallalin.fdwork.compose.widget.base

import android.annotation.SuppressLint
import android.icu.util.Calendar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.format
import com.vallalin.fdwork.template.base.parse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/* The single date picker dialog: its state starts at the selected time and only offers the dates of the range. */
class DatePickerDialogHost(
    private val format: SimpleDateFormat,
    private val selectedTime: Date,
    private val dismiss: () -> Unit,
    private val handlerDatePickerRange: RequestDateRangeInput,
    private val openDelegate: MutableState<Boolean>,
    private val enabled: Boolean,
    private val onConfirm: (Date?) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("SimpleDateFormat")
    @Composable
    operator fun invoke() {
        // This is a fresh format with the caller's pattern and the UTC zone. With a day-only
        // pattern, a local day written by format reads back as that day's start in UTC.
        val utcFormat =
            SimpleDateFormat(format.toPattern(), Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        // The value round-trips through text: it is formatted in the caller's zone and parsed in
        // UTC. If either step yields null, the picker starts with no date selected.
        val selectedDateMillis =
            selectedTime.format(format)?.parse(utcFormat)?.time
        // No keys are passed, so later changes to selectedTime or to the range do not reset the
        // picker while it stays in composition.
        val datePickerState =
            rememberDatePickerState(
                initialSelectedDateMillis = selectedDateMillis,
                selectableDates =
                    object : SelectableDates {
                        // The picker asks this for each day it shows, passing that day's UTC
                        // millis; the range decides with utcFormat.
                        override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                            handlerDatePickerRange.isSelectableDate(utcTimeMillis, utcFormat)
                    }
            )

        val calendar = Calendar.getInstance()
        val timeState =
            rememberTimePickerState(
                initialHour = calendar.get(Calendar.HOUR_OF_DAY),
                initialMinute = calendar.get(Calendar.MINUTE),
                is24Hour = false
            )

        // The same lambda is kept until a different dismiss instance arrives.
        val dismissFunc =
            remember(key1 = dismiss) {
                { dismiss.invoke() }
            }

        // The first two false values turn off closing by the back key and by a tap outside. The
        // dialog then closes only through the content's own taps.
        Dialog(
            dismissFunc,
            DialogProperties(
                false,
                false,
                false
            )
        ) {
            // A (Date?) -> Unit fits where (Date) -> Unit is expected, since function types accept
            // wider parameter types.
            DatePickerDialogAction(
                dismiss,
                format,
                datePickerState,
                openDelegate = openDelegate,
                enabled,
                onConfirm
            )
        }
    }
}
