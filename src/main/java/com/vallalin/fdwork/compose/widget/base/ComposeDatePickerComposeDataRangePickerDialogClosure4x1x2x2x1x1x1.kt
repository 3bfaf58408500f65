/*
 * Builds the body of a range dialog as a composable closure, choosing between two time fields and
 * a date range picker by comparing format's pattern with hmFormat. In the time branch each field
 * edit is parsed with format and written into timeRangePickerState. In the date branch the title
 * and headline read dateRangePickerState. This body only records input and never confirms. The
 * confirm closure reads states of these same types, and the body is tagged ids[0] while the cancel
 * button uses ids[1].
 */
package com.vallalin.fdwork.compose.widget.base

import N.M1_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import com.vallalin.fdwork.compose.widget.base.text.ComposeLargeTitle
import com.vallalin.fdwork.model.request.common.RequestDateRangeInput
import com.vallalin.fdwork.template.base.hmFormat
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize
import logging.Logger2
import theme.ColorToken
import java.text.SimpleDateFormat
import java.util.Date

/**
 * range supplies only the fields' starting values, while edits go to timeRangePickerState.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeDatePickerComposeDataRangePickerDialogClosure4x1x2x2x1x1x1(
    private val format: SimpleDateFormat,
    private val ids: Array<String>,
    private val range: RequestDateRangeInput?,
    private val timeRangePickerState: MutableState<RequestDateRangeInput?>,
    private val dateRangePickerState: MutableState<DateRangePickerState>,
    private val open: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // An hour-minute format picks a time range, any other format a date range
        if (format.toPattern() == hmFormat.toPattern())
            Column(
                modifier = Modifier
                    .heightIn(max = resize(500, 375))
                    .layoutId(ids[0])
                    .padding(resize(10, 375))
            ) {
                ComposeLargeTitle(text = "PleaseSelectTime")
                SpacerInnerVertical(resize(10, 375))
                Row {
                    // Shows range's start time, or the current time when range or its startDate is
                    // null. Only an actual edit writes state, so an untouched field leaves the
                    // state as it was. While the state is null, the first edit creates a
                    // RequestDateRangeInput holding only startDate. Otherwise copy replaces
                    // startDate and keeps endDate.
                    ComposeTimePicker(
                        modifier = Modifier.weight(1f),
                        format = format,
                        date = range?.startDate ?: Date(),
                        onValueChange = {
                            Logger2.log("startTime =================================== $it")
                            timeRangePickerState.value = timeRangePickerState.value?.copy(
                                startDate = format.parse(it)
                            ) ?: RequestDateRangeInput(
                                startDate = format.parse(it)
                            )
                        },
                        label = { Text(text = "StartTime") }
                    )
                    SpacerInnerHorizontal(resize(30, 375))
                    // Mirrors the start field for endDate: editing only the end while the state is
                    // null yields an input with just endDate set. No ordering is enforced here,
                    // because the confirm closure swaps the times when end is earlier.
                    ComposeTimePicker(
                        modifier = Modifier.weight(1f),
                        format = format,
                        date = range?.endDate ?: Date(),
                        onValueChange = {
                            Logger2.log("endTime =================================== $it")
                            timeRangePickerState.value = timeRangePickerState.value?.copy(
                                endDate = format.parse(it)
                            ) ?: RequestDateRangeInput(
                                endDate = format.parse(it)
                            )
                        },
                        label = { Text(text = "EndTime") }
                    )
                }
            }
        else {
            // remember keeps one formatter across recompositions, and the same instance formats
            // the headline and is passed into the call below.
            val dateFormatter = remember { DatePickerDefaults.dateFormatter() }
            M1_2.a(
                dateRangePickerState.value,
                Modifier
                    .heightIn(max = resize(500, 375))
                    .layoutId(ids[0]),
                dateFormatter,
                ColorToken.dateRangePickerColors(),
                {
                    // Reading dateRangePickerState.value inside these lambdas makes the title and
                    // headline follow changes to display mode and selected dates.
                    DateRangePickerDefaults.DateRangePickerTitle(
                        displayMode = dateRangePickerState.value.displayMode,
                        modifier = Modifier
                            .padding(
                                start = hMargin(),
                                top = hMargin(),
                            ),
                    )
                },
                {
                    DateRangePickerDefaults.DateRangePickerHeadline(
                        selectedStartDateMillis = dateRangePickerState.value.selectedStartDateMillis,
                        selectedEndDateMillis = dateRangePickerState.value.selectedEndDateMillis,
                        displayMode = dateRangePickerState.value.displayMode,
                        dateFormatter = dateFormatter,
                        modifier = Modifier.padding(
                            start = hMargin(),
                        ),
                    )
                },
                open.value,
                false
            )
        }
    }
}
