/*
 * Wraps a search-starting lambda as a click handler that simply calls it.
 */
package com.vallalin.fdwork.compose.popup

internal class AdvancedSearchAction(
    private val startSearch: () -> Unit
) : () -> Unit {
    override fun invoke() {
        startSearch()
    }
}
