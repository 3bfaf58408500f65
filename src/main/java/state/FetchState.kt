package state

/** Load state of a widget's remote data. */
enum class FetchState {
    /**
     * NO_DATA is its own state, so an empty result can be shown apart from a filled one.
     */
    FETCHING,
    COMPLETE,
    NO_DATA,
    ERROR,
}
