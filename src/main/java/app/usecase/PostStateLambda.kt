package app.usecase

import state.FetchState
import app.usecase.FormViewModel as ButtonClickHandler

internal class PostStateLambda(private val owner: ButtonClickHandler, private val state: FetchState) {

    suspend fun invoke() {
        owner.fetchState.setValue(value = state)
    }
}
