/*
 * Suspend block that sets the contains-text state to true when the text or the text key is
 * non-null and non-empty, otherwise false.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.setContainsText
import kotlinx.coroutines.CoroutineScope

class TextPresenceUpdate(
    private val text: String?,
    private val textKey: String?,
    private val containsTextDelegate: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        setContainsText(containsTextDelegate, listOf(text, textKey).any { !it.isNullOrEmpty() })
    }
}
