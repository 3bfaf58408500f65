/*
 * Selection predicate that returns true for any data and selected ids.
 */
package com.vallalin.fdwork.compose.widget.base

object ComposeListSelectionAlwaysTrue : (Set<Any>, Set<String>) -> Boolean {
    override fun invoke(selectData: Set<Any>, selectedIds: Set<String>): Boolean {
        return true
    }
}
