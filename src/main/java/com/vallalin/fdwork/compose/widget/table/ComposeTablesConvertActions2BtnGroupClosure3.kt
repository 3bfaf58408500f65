/*
 * A callback that takes a ResponseAction, ignores it, and returns Unit.
 */
package com.vallalin.fdwork.compose.widget.table

import com.vallalin.fdwork.model.response.ResponseAction

object ComposeTablesConvertActions2BtnGroupClosure3 : (ResponseAction) -> Unit {
    override fun invoke(it: ResponseAction) = Unit
}
