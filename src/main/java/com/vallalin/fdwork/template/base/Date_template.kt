package com.vallalin.fdwork.template.base

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getDateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

fun getDateTimeSecondsFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

fun getHmsFormat() = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/** The date and time as the firm's API writes them */
val dateTimeFormat get() = getDateTimeSecondsFormat()

@get:JvmName("dateFormatValue")
val dateFormat get() = getDateFormat()

fun String.parse(format: SimpleDateFormat): Date? = runCatching { format.parse(this) }.getOrNull()

/** Whole months from [start] to [end] (negative when [end] is earlier) */
fun getMonthDifference(start: Calendar, end: Calendar): Int =
    (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH)

/** Hours and minutes (the date range picker picks a time range when its format has this pattern) */
val hmFormat get() = SimpleDateFormat("HH:mm", Locale.getDefault())

/** The date written in [format]; null for no date. */
fun Date?.format(format: SimpleDateFormat): String? = this?.let { format.format(it) }
