/*
 * Decides whether the search content shows, and reports that decision to onExpand every time it is
 * evaluated.
 */
package com.vallalin.fdwork.compose.widget.search

import androidx.compose.runtime.MutableState

internal class ComposeSearchAppBarComposeSearchAppBarShowSearchContentClosure4x1x1(
    private val onExpand: (Boolean) -> Unit,
    private val usingPrecheck: Boolean,
    private val isActiveDelegate: MutableState<Boolean>,
): () -> Boolean {

    override fun invoke(): Boolean {
        // If usingPrecheck is false the result is false, whatever the active state holds.
        val showContent = usingPrecheck && isActiveDelegate.value

        // This runs on every call, so onExpand can receive the same value repeatedly.
        onExpand.invoke(showContent)

        return showContent
    }
}
