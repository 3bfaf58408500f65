package app.coroutines

// Scrolls to the previous page when there is one.
suspend fun BringIntoViewNode.removeLast() {
    if (currentPage() - 1 >= 0) {
        BringIntoViewNode.animateScrollToPage(this, currentPage() - 1)
    }
}
