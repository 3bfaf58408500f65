/*
 * Callback object that passes each expanded flag, with its held state, to setSearchActive.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

class ComposeBaseSearchActiveChange(
    private val active: o0_2<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        setSearchActive(active, expanded)
    }
}
