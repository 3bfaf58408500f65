/*
 * No-argument callback that calls onQueryChange with an empty string.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeBaseSearchClearQuery(
    private val onQueryChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() = onQueryChange("")
}
