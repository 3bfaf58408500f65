/*
 * Limits a Material 3 date picker to days inside an optional range by formatting each bound with
 * dateTimeFormat and parsing it with utcFormat into epoch millis. When a bound resolves to null,
 * that side stays open.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.dateTimeFormat
import com.vallalin.fdwork.template.base.format
import com.vallalin.fdwork.template.base.parse
import java.text.SimpleDateFormat

@OptIn(ExperimentalMaterial3Api::class)
class DatePickerSelectableDates(
    private val handlerDatePickerRange: RequestDateRangeInput?,
    private val utcFormat: SimpleDateFormat,
): SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Both bounds are recomputed on every call.
        val min = handlerDatePickerRange?.startDate.format(dateTimeFormat)?.parse(utcFormat)?.time

        val max = handlerDatePickerRange?.endDate.format(dateTimeFormat)?.parse(utcFormat)?.time

        return when {
            min == null && max == null -> {
                true
            }
            min == null -> {
                // max is non-null here because the both-null case is matched first.
                utcTimeMillis <= max!!
            }
            max == null -> {
                utcTimeMillis >= min
            }
            else -> {
                // Inclusive at both ends, so with min 100 and max 200, both 100 and 200 are
                // selectable.
                utcTimeMillis in min..max
            }
        }
    }

    /**
     * Years are never restricted.
     */
    override fun isSelectableYear(year: Int): Boolean = true
}
