/*
 * Draws one week as a row of day cells, each with a weekday label, the day of the month in a
 * tappable circle and a status dot, and wraps that content in the app theme. ComposeWeekDays holds
 * three pieces of state: the list of days, the selected date, and a map from each date to its
 * ModelFlex statistics. A one-time effect is built from maxDate, the day list and the selection
 * state. A keyed effect loads statistics on a background dispatcher, and a third effect reports
 * the selected date with its statistics through updateSelectedDate.
 */
package com.vallalin.fdwork.compose.widget.calendar

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import state.FetchState
import theme.ThemeColors
import app.paging.RequestDispatcher
import theme.AppTheme as ComposeWrapper

/**
 * index is this week's position among the pager pages and is compared with pagerState.currentPage;
 * the default pagerState has zero pages, and columns is passed to the texts as screenWidth.
 */
@Preview
@Composable
fun ComposeWeekDays(
    modifier: Modifier = Modifier,
    repoViewModel: RequestDispatcher? = null,
    columns: Int = 375,
    selectable: Boolean = true,
    minDate: Date = Date(),
    maxDate: Date = Date(),
    pagerState: PagerState = rememberPagerState { 0 },
    index: Int = 0,
    fetchState: FetchState = FetchState.FETCHING,
    updateFetchState: (FetchState) -> Unit = {},
    updateSelectedDate: (Date, List<ModelFlex>) -> Unit = { _, _ -> }
){
    val context = LocalContext.current
    // Nothing in this function adds to the list directly; it is handed to the effect closures, and
    // the row draws one equal-width column per entry, so an empty list draws nothing.
    val days = remember { mutableStateListOf<Date>() }
    val selectedDateState = remember { mutableStateOf<Date?>(null) }
    var selectedDate by selectedDateState
    // Lookups use Date equality, which compares exact milliseconds, so a date that differs only in
    // time of day finds no entry.
    val statistics = remember { mutableStateMapOf<Date?, MutableList<ModelFlex>>() }

    // These keys are passed to the loading work, while the dot color below matches the same
    // strings as literals, so a renamed key has to change in both places.
    val keySubmit = "Submitted"
    val keyInComplete = "Incomplete"
    val keyReady = "Ready"
    val keyApproved = "Approved"
    val keyCount = "count"

    // The effect is keyed on Unit and runs once when ComposeWeekDays enters composition.
    LaunchedEffect(
        Unit,
        remember(maxDate) { ComposeWeekDaysPagerComposeWeekDaysClosure4x1(maxDate, days, selectedDateState) }
    )

    // Reports the statistics of the selected date, if both are known
    val updateSelectedDate: () -> Unit = remember(updateSelectedDate) {
        {
            // Nothing is reported until both the date is selected and its statistics are in the
            // map.
            statistics[selectedDate]?.let { list ->
                selectedDate?.let { date -> updateSelectedDate(date, list) }
            }
        }
    }

    val loginPreferences: SharedPreferences? = context?.getSharedPreferences(
        "login",
        Context.MODE_PRIVATE
    )

    // userId serves only as an effect key, so a different value read at recomposition restarts the
    // load below.
    val userId = loginPreferences?.getString("userID", null)

    // A change of any key cancels the running coroutine and starts a new one; index is read inside
    // but is not a key.
    LaunchedEffect(days.size, repoViewModel, fetchState, userId, pagerState.currentPage) {
        // Only the page currently shown by the pager loads its statistics
        if (fetchState == FetchState.FETCHING && index == pagerState.currentPage) {
            // Exceptions thrown by the delay or the loading work are caught and dropped, so none
            // propagates out of the effect.
            runCatching {
                // Keys that change within these 500 ms, such as during quick page swipes, cancel
                // the work before it starts.
                delay(500)
                // The work runs on Dispatchers.Default and receives the day list, the statistics
                // map, the status keys and both callbacks, including the remembered report
                // function above.
                withContext(
                    Dispatchers.Default,
                    ComposeWeekDaysPagerComposeWeekDaysClosure5x1x1x1(
                        days,
                        repoViewModel,
                        fetchState,
                        context,
                        keySubmit,
                        keyInComplete,
                        keyReady,
                        keyApproved,
                        statistics,
                        keyCount,
                        updateFetchState,
                        updateSelectedDate
                    )
                )
            }
        }
    }

    // Reruns each time a day is tapped and reports the new selection only if its statistics are
    // already loaded.
    LaunchedEffect(selectedDate) {
        updateSelectedDate()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(MaterialTheme.colorScheme.surface)
            .then(modifier)
    ) {
        // This index shadows the parameter index: it is the day's position in the week and picks
        // the weekday label, not the page.
        days.forEachIndexed { index, date ->
            val isSelected = date == selectedDate
            // Reversing makes the last qualifying entry win; for example, Submitted with content 2
            // followed by Approved with content 1 yields Approved. An entry whose content is 0 or
            // not a number never qualifies, and with no qualifying entry the dot is transparent.
            val dots = statistics[date]?.reversed()
            val colorKey = dots?.firstOrNull {
                it.content?.toString()?.toIntOrNull()?.let { num -> num > 0 } == true &&
                        when (it.placeholderKey) {
                            "Approved", "Submitted", "Incomplete", "Ready" -> true
                            else -> false
                        }
            }?.placeholderKey

            // The color change is animated, so the dot fades when statistics arrive or change.
            val dotColor by animateColorAsState(
                targetValue = when (colorKey) {
                    "Approved" -> ThemeColors.approved
                    "Submitted", "Incomplete", "Ready" -> MaterialTheme.colorScheme.primary
                    else -> Color.Transparent
                },
                label = "colorDot"
            )

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerInnerVertical(height = 9.resize(375))

                ComposeContentText(
                    text = when (index) {
                        // Labels run from 日 at position 0 to 六 at position 6, and any later
                        // position gets an empty label.
                        0 -> "日"
                        1 -> "一"
                        2 -> "二"
                        3 -> "三"
                        4 -> "四"
                        5 -> "五"
                        6 -> "六"
                        else -> ""
                    },
                    fontSize = 12,
                    screenWidth = columns,
                    color = MaterialTheme.colorScheme.onSecondary,
                )

                SpacerInnerVertical(height = 2.resize(375))

                // Tapping sets selectedDate only when selectable is true, and the selected cell
                // gets a filled primary circle.
                Box(
                    modifier = Modifier
                        .size(22.resize(375))
                        .clip(CircleShape)
                        .let { if (isSelected) it.background(MaterialTheme.colorScheme.primary, CircleShape) else it }
                        .clickable(enabled = selectable) {
                            selectedDate = date
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // getInstance uses the default time zone, so the day of the month follows the
                    // device's zone.
                    Calendar.getInstance().apply {
                        time = date
                    }.let {
                        ComposeBaseText(
                            text = it.get(Calendar.DAY_OF_MONTH).toString(),
                            fontSize = 12,
                            screenWidth = columns,
                            color = when {
                                // The comparison with minDate includes time of day, so with the
                                // default minDate of the current moment, a date earlier today is
                                // drawn in onSecondary.
                                isSelected -> MaterialTheme.colorScheme.onPrimary
                                date >= minDate -> MaterialTheme.colorScheme.onSurface
                                else -> MaterialTheme.colorScheme.onSecondary
                            },
                        )
                    }
                }

                SpacerInnerVertical(height = 2.resize(375))

                // The dot is always drawn, transparent when no status qualifies, so every cell
                // keeps the same height.
                Box(
                    modifier = Modifier
                        .size(5.resize(375))
                        .align(Alignment.CenterHorizontally)
                        .background(dotColor, CircleShape)
                )

                SpacerInnerVertical(height = 6.resize(375))
            }
        }
    }
}

/**
 * Wraps the week content in AppTheme, imported as ComposeWrapper, and builds a closure from all
 * seven parameters, which it invokes as the theme content.
 */
@Preview
@Composable
fun ComposeWeekDaysPager(
    modifier: Modifier = Modifier,
    calendarState: RequestDispatcher? = null,
    columns: Int = 375,
    selectable: Boolean = true,
    fetchState: FetchState = FetchState.FETCHING,
    updateFetchState: (FetchState) -> Unit = {},
    updateSelectedDate: (Date, List<ModelFlex>) -> Unit = { _, _ -> },
){
    ComposeWrapper(
        content = { ComposeWeekDaysPagerComposeWeekDaysPagerClosure3(
            columns,
            modifier,
            fetchState,
            updateFetchState,
            calendarState,
            selectable,
            updateSelectedDate,
        ).invoke() }
    )
}
