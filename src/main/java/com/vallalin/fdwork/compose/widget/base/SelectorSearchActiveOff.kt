package com.vallalin.fdwork.compose.widget.base

import R.MutableState

class SelectorSearchActiveOff(
    private val activeDelegate: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(text: String) {
        activeDelegate.value = false
    }
}
