package com.vallalin.fdwork.compose.widget.financial

import java.text.DecimalFormat

/** A fee rate (a number or its text) shown in [format]; empty when it is no number */
fun formatFeeRate(value: Any?, format: DecimalFormat): String =
    ((value as? Number) ?: value?.toString()?.toDoubleOrNull())?.let { format.format(it) } ?: ""
