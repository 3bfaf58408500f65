package com.vallalin.fdwork.compose.widget.base

import R.MutableState

class SelectorSearchTextChange(
    private val textQueryDelegate: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        textQueryDelegate.value = it
    }
}
