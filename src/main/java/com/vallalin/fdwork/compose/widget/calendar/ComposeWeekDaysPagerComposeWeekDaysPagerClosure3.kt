/*
 * Shows an endless horizontal pager of weeks, where page 0 holds the current week and each higher
 * index holds an earlier week. Every page keeps its own fetch state, starting at FETCHING, and
 * passes it to ComposeWeekDays together with that page's date bounds. When the caller's fetchState
 * becomes FETCHING, only the page that is currently shown resets its own state. The two keyed
 * effects in each page restart whenever the current page or that page's fetch state changes.
 */
package com.vallalin.fdwork.compose.widget.calendar

import state.FetchState
import app.paging.RequestDispatcher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import java.util.Calendar
import java.util.Date

/**
 * A composable lambda object that holds the pager's inputs and callbacks and builds the pager when
 * it is invoked.
 */
internal class ComposeWeekDaysPagerComposeWeekDaysPagerClosure3(
    private val screenWidth: Int,
    private val modifier: Modifier,
    private val fetchState: FetchState,
    private val updateFetchState: (FetchState) -> Unit,
    private val repoViewModel: RequestDispatcher?,
    private val enabled: Boolean,
    private val onDateChanged: (Date, List<ModelFlex>) -> Unit
) : @Composable () -> Unit {
    /**
     * The opt-in is needed because the pager and overscroll APIs used here are marked
     * experimental.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        // The page count is Int.MAX_VALUE and the pager starts at page 0, so in practice the user
        // can go back through past weeks without limit.
        val pagerState = rememberPagerState(pageCount = { Int.MAX_VALUE })
        // It is remembered once, so today's midnight stays fixed across recompositions even if the
        // clock passes midnight.
        val defaultDate = remember {
            mutableStateOf(
                Calendar
                    .getInstance()
                    .apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    .time
            )
        }
        // Providing null turns off the overscroll effect for the pager.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // With reverseLayout, page 0 sits at the far end of the layout and higher page indexes
            // come in from the opposite side.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 0.dp),
                modifier = Modifier
                    .height(resize(70, screenWidth))
                    .then(modifier),
                reverseLayout = true,
                pageContent = {
                    val (fetch, setFetch) = remember {
                        // This state is remembered per page, so a page that is disposed and
                        // composed again starts at FETCHING again.
                        mutableStateOf(FetchState.FETCHING)
                    }
                    // The caller's refresh loads the current page again
                    LaunchedEffect(fetchState) {
                        // The page index check means that only the visible page responds; pages
                        // kept off screen keep their own state.
                        if (fetchState == FetchState.FETCHING && pagerState.currentPage == it) setFetch(FetchState.FETCHING)
                    }

                    LaunchedEffect(
                        pagerState.currentPage,
                        ComposeWeekDaysPagerComposeWeekDaysPagerClosure3x1x1x2x1(pagerState, it, updateFetchState)
                    )
                    LaunchedEffect(
                        fetch,
                        ComposeWeekDaysPagerComposeWeekDaysPagerClosure3x1x1x3x1(it, pagerState, updateFetchState, fetch)
                    )

                    // Each page goes back one more week from the default date
                    val startOfTheWeek by remember {
                        derivedStateOf {
                            // A new Calendar is built on each evaluation, so defaultDate itself is
                            // never changed.
                            Calendar
                                .getInstance()
                                .apply {
                                    // The calendar starts from defaultDate, and the date is read
                                    // inside derivedStateOf, so the result is recomputed if
                                    // defaultDate changes.
                                    time = defaultDate.value
                                    set(Calendar.HOUR, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                    // For example, page 3 moves the date back by -21 days.
                                    add(Calendar.DATE, -7 * it)
                                }
                                .time
                        }
                    }
                    ComposeWeekDays(
                        repoViewModel = repoViewModel,
                        columns = screenWidth,
                        selectable = enabled,
                        minDate = defaultDate.value,
                        maxDate = startOfTheWeek,
                        pagerState = pagerState,
                        index = it,
                        fetchState = fetch,
                        updateFetchState = setFetch,
                        updateSelectedDate = onDateChanged
                    )
                }
            )
        }
    }
}
