package app.usecase

import state.FetchState

internal class PostStateLambda(private val owner: ButtonClickHandler, private val state: FetchState) {

    suspend fun invoke() {
        owner.actionList.setValue(value = state)
    }
}
