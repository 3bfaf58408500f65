/*
 * Resets the query held in textQueryDelegate to the empty string.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class SelectorSearchClearAction(
    private val textQueryDelegate: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        textQueryDelegate.value = ""
    }
}
