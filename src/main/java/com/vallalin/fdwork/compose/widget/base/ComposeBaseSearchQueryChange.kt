/*
 * Callback that passes each query string unchanged to onQueryChange.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeBaseSearchQueryChange(
    private val onQueryChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(query: String) = onQueryChange(query)
}
