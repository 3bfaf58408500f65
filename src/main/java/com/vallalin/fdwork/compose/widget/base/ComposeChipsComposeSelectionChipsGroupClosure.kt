/*
 * A predicate that returns true for any argument.
 */
package com.vallalin.fdwork.compose.widget.base

object ComposeChipsComposeSelectionChipsGroupClosure : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return true
    }
}
