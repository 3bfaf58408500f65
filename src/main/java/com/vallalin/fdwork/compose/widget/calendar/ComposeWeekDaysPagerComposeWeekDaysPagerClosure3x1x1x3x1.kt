/*
 * Passes fetch to the caller, but only while page is the pager's current page, so pages off screen
 * leave the visible page's state alone.
 */
package com.vallalin.fdwork.compose.widget.calendar

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import state.FetchState

/** The current page's fetch state goes to the caller */
internal class ComposeWeekDaysPagerComposeWeekDaysPagerClosure3x1x1x3x1(
    private val page: Int,
    private val pagerState: PagerState,
    private val updateFetchState: (FetchState) -> Unit,
    private val fetch: FetchState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pagerState.currentPage == page) updateFetchState(fetch)
    }
}
