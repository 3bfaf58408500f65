/*
 * Effect that sets containsText to whether text or textKey holds a non-empty string.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2
import kotlinx.coroutines.CoroutineScope as E_2
import com.vallalin.fdwork.compose.widget.base.check.setContainsText

class ListSelectionContainsTextEffect(
    private val text: String?,
    private val textKey: String?,
    private val containsText: o0_2<Boolean>,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(p1: E_2) {
        // Null or empty values are skipped, so text = null with textKey = "title" still gives
        // true; only both missing gives false.
        val t = listOf(text, textKey).firstNotNullOfOrNull { if (it.isNullOrEmpty()) null else it }
        setContainsText(containsText, t != null)
    }
}
