/*
 * Click callback that reads the checked state from checkStatusDelegate and passes the inverted
 * value to updateCheck, so each click flips the stored state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as e0_2
import com.vallalin.fdwork.compose.widget.base.check.isChecked

class CheckBoxClickHandler(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatusDelegate: e0_2<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(content: Boolean) {
        val isChecked = !isChecked(checkStatusDelegate)
        updateCheck.invoke(isChecked)
    }
}
