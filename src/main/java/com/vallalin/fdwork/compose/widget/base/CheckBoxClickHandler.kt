package com.vallalin.fdwork.compose.widget.base

import S.e0_2

class CheckBoxClickHandler(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2
) : (Boolean) -> Unit {

    override fun invoke(content: Boolean) {
        val isChecked = !isChecked(checkStatusDelegate)
        updateCheck.invoke(isChecked)
    }
}
