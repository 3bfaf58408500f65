package app.coroutines

import androidx.compose.foundation.pager.PagerState as BringIntoViewNode

// Scrolls to the previous page when there is one.
suspend fun BringIntoViewNode.removeLast() {
    // On the first page, index 0, there is no previous page, so nothing scrolls.
    if (currentPage - 1 >= 0) {
        animateScrollToPage(currentPage - 1)
    }
}
