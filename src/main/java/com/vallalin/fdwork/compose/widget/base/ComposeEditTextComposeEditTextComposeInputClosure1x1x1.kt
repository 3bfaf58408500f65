/*
 * Focus-change callback that copies each reported focus flag into the shared hasFocus state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

internal class ComposeEditTextComposeEditTextComposeInputClosure1x1x1(private val hasFocus: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        hasFocus.value = it
    }
}
