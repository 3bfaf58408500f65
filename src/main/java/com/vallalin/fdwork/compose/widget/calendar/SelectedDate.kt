package com.vallalin.fdwork.compose.widget.calendar

import androidx.compose.runtime.MutableState
import java.util.Date

/** The tapped [date] becomes the selected one */
fun updateSelectedDate(date: Date, selectedDate: MutableState<Date>) {
    selectedDate.value = date
}
