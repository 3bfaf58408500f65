package com.vallalin.fdwork.template.base

import java.text.SimpleDateFormat
import java.util.Date

/** The date written in [format]; null for no date. */
fun Date?.format(format: SimpleDateFormat): String? = this?.let { format.format(it) }
