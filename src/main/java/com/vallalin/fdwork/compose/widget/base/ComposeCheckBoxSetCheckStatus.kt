/*
 * CoroutineScope extension that stores the given checked value into checkStatusDelegate through
 * setCheckedState. Its body never uses the scope receiver.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope as G_2

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.setCheckedState

// This code is created by ComposeCheckBox

suspend fun G_2.setCheckStatusAsync(checked: Boolean, checkStatusDelegate: e0_2<Boolean>) {
    setCheckedState(checkStatusDelegate, checked)
}
