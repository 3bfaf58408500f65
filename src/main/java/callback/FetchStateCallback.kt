package callback

import state.FetchState

/** Passes a request's new fetch state on to [updateFetchState]. */
class FetchStateCallback(private val updateFetchState: (FetchState) -> Unit) : (FetchState) -> Unit {
    override fun invoke(state: FetchState) = updateFetchState(state)
}
