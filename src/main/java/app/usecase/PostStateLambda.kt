/*
 * Carries one FetchState and writes it to the owner's actionList on each invoke.
 */
package app.usecase

import fetch.FetchState

internal class PostStateLambda(private val owner: ButtonClickHandler, private val state: FetchState) {

    suspend fun invoke() {
        owner.actionList.setValue(value = state)
    }
}
