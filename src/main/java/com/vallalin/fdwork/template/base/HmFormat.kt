package com.vallalin.fdwork.template.base

import java.text.SimpleDateFormat
import java.util.Locale

/** Hours and minutes (the date range picker picks a time range when its format has this pattern) */
val hmFormat get() = SimpleDateFormat("HH:mm", Locale.getDefault())
