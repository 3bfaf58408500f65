package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState

class SelectorSearchTextChange(
    private val textQueryDelegate: MutableState<String>
) : (String) -> Unit {

    /**
     * Each edit replaces the whole query, with no trimming or filtering.
     */
    override fun invoke(it: String) {
        textQueryDelegate.value = it
    }
}
