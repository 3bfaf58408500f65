/*
 * A no-op click callback that ignores every call and returns Unit.
 */
package com.vallalin.fdwork.compose.widget.table

object ComposeTablesConvertActions2BtnGroupClosure : () -> Unit {
    override fun invoke() = Unit
}
