/*
 * Toggle callback that ignores its argument and always passes the inverse of the current checked
 * state to updateCheck.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2

internal class ComposeCheckBoxInvertCheck(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: o0_2,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        updateCheck(!isChecked(status = checkStatus))
    }
}
