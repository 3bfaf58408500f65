/*
 * Predicate object that returns true for any element it receives.
 */
package com.vallalin.fdwork.compose.widget.base

object ComposeRadioGroupComposeSelectionRadioGroupClosure : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean = true
}
