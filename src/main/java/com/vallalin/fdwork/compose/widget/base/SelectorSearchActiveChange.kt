/*
 * Copies each active flag passed by the search bar straight into activeDelegate.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class SelectorSearchActiveChange(
    private val activeDelegate: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        activeDelegate.value = it
    }
}
