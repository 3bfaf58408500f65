/*
 * Draws an hour-and-minute picker in a centred Compose column, with the caller's content placed
 * above it. invoke builds the zero-padded labels and starts each wheel at the index taken from the
 * given time. A launched effect reports the two selections joined by a colon through onChange. The
 * companion helpers turn the time into list positions.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.base.format
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import java.text.SimpleDateFormat
import java.util.Date
import log.ComposeLogger

class TimePickerContent(
    private val modifier: Modifier,
    private val onChange: (String) -> Unit,
    private val contentAbove: @Composable (ColumnScope.() -> Unit),
    private val time: Date?,
    private val format: SimpleDateFormat,
    private val visibleItemsCount: Int
) {

    companion object {
        /**
         * Formats the time, splits it on ":" and looks up the first part among the hour labels, so
         * "07:30" gives index 7; a null time, or a first part such as "7" that is not one of the
         * padded labels, gives 0.
         */
        private fun hourIndexOf(time: Date?, format: SimpleDateFormat, hours: List<String>): Int {
            val hourIndex =
                time?.format(format)
                    ?.split(":")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { hours.indexOf(it[0]) }
                    ?.takeIf { it >= 0 } ?: 0

            ComposeLogger.log(
                "hourIndex ========================== $hourIndex, size = ${hours.size}, ${
                    time?.format(
                        format
                    )?.split(":")?.takeIf { it.isNotEmpty() }
                }"
            )

            return hourIndex
        }

        /**
         * Same lookup as hourIndexOf but uses the second part after ":", so "07:30" gives index 30
         * and a null time or unknown label gives 0.
         */
        private fun minuteIndexOf(time: Date?, format: SimpleDateFormat, minutes: List<String>): Int {
            return time?.format(format)
                ?.split(":")
                ?.takeIf { it.isNotEmpty() }
                ?.let { minutes.indexOf(it[1]) }
                ?.takeIf { it >= 0 } ?: 0
        }

        private fun currentHour(state: State<Int>) = state.value

        private fun currentMinute(state: State<Int>) = state.value
    }

    @Composable
    operator fun invoke() {
        Column(
            modifier =
                Modifier.then(modifier),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Padding single digits to "00".."09" lets the labels match formatted text, since
            // indexOf compares whole strings.
            val hours =
                remember { (0 .. 23).map { it.toString().let { new -> if (it in 0 .. 9) "0$new" else new } } }
            val minutes =
                remember { (0 .. 59).map { it.toString().let { new -> if (it in 0 .. 9) "0$new" else new } } }

            val picker1State = rememberPickerState()
            val picker2State = rememberPickerState()
            val hour1 = picker1State.selectedItem
            val hour2 = picker2State.selectedItem

            // Keyed on both selections, so the effect restarts and reports again each time either
            // wheel settles on a different item.
            LaunchedEffect(key1 = hour1, key2 = hour2) {
                timePickerChangeEffect(picker1State, picker2State, onChange)
            }

            // Kept in remember so the start indices are not looked up again on every
            // recomposition.
            val hourCurrent = remember { derivedStateOf { hourIndexOf(time, format, hours) } }
            val minuteCurrent = remember { derivedStateOf { minuteIndexOf(time, format, minutes) } }

            contentAbove()

            Row(
                Modifier
                    .width(200.resize(375)),
                verticalAlignment = Alignment.Top
            ) {
                val fontSize = 20.resizeFont(375)

                // The hour wheel gets its state, the 24 labels and the start index read from
                // hourCurrent.
                ComposePicker(
                    modifier =
                        Modifier
                            .weight(1f),
                    picker1State,
                    hours,
                    currentHour(hourCurrent),
                    visibleItemsCount = visibleItemsCount,
                    textStyle = TextStyle(fontSize = fontSize)
                )

                // The colon sits between the two wheels, centred on the row's cross axis while the
                // wheels align to the top.
                ComposeBodyText(
                    modifier =
                        Modifier
                            .padding(horizontal = 10.resize(375))
                            .align(Alignment.CenterVertically),
                    text = ":"
                )

                ComposePicker(
                    modifier =
                        Modifier
                            .weight(1f),
                    picker2State,
                    minutes,
                    currentMinute(minuteCurrent),
                    visibleItemsCount = visibleItemsCount,
                    textStyle = TextStyle(fontSize = fontSize)
                )
            }
        }
    }
}
