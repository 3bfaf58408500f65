/*
 * Sets activeDelegate to false and ignores whatever text it is given.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class SelectorSearchActiveOff(
    private val activeDelegate: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(text: String) {
        activeDelegate.value = false
    }
}
