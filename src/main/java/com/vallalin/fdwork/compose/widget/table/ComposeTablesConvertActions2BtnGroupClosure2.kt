/*
 * A parameterless predicate that returns true on every call, whatever the state.
 */
package com.vallalin.fdwork.compose.widget.table

object ComposeTablesConvertActions2BtnGroupClosure2 : () -> Boolean {
    override fun invoke() = true
}
