package app.state

/** State of a paged list: idle, loading, pull-down refreshing, or no more pages. */
enum class RefreshState {
    NORMAL,
    FETCHING,
    PULL_DOWN_REFRESHING,
    NO_MORE,
}
