/*
 * Sets the Boolean show-suggestions state to false each time it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x5x1(
    private val showSuggestionsDelegate: e0_2<Boolean>
) : () -> Unit {

    override fun invoke() {
        setShowSuggestions(showSuggestionsDelegate, false)
    }
}
