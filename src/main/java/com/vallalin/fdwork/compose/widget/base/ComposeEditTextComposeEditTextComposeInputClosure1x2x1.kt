/*
 * Text-change callback that writes each new string into the shared text state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

internal class ComposeEditTextComposeEditTextComposeInputClosure1x2x1(private val text: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        text.value = it
    }
}
