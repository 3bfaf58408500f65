package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

class ToggleCheckChange(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2<Boolean>
) : (Boolean) -> Unit {

    // The passed value is ignored; the stored status is toggled instead
    override fun invoke(checked: Boolean) {
        // Example: a stored true sends false.
        val newChecked = !checkStatus.value
        // checkStatus is not written here. It changes only if updateCheck writes it.
        updateCheck(newChecked)
    }
}
