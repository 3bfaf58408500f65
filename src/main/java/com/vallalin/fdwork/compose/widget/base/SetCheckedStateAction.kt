/*
 * Writes the given checked value into the shared check state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

suspend fun setCheckedStateAction(
    checkStatus: MutableState<Boolean>,
    checked: Boolean,
){
    checkStatus.value = checked
}
