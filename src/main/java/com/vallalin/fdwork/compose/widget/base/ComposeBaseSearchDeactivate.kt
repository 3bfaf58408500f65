/*
 * Search-submit callback that ignores the submitted query and calls setSearchActive with false for
 * the held state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

class ComposeBaseSearchDeactivate(
    private val active: o0_2<Boolean>
) : (String) -> Unit {
    override fun invoke(query: String) {
        setSearchActive(active, false)
    }
}
