package com.vallalin.fdwork.compose.widget.calendar

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import state.FetchState

/** The page that becomes the current one starts loading: the caller is told so */
internal class ComposeWeekDaysPagerComposeWeekDaysPagerClosure3x1x1x2x1(
    private val pagerState: PagerState,
    private val page: Int,
    private val updateFetchState: (FetchState) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pagerState.currentPage == page) updateFetchState(FetchState.FETCHING)
    }
}
