/*
 * A shared callback that does nothing when invoked.
 */
package com.vallalin.fdwork.compose.widget.base

object ComposeSearchComposeSearchClosure : () -> Unit {
	override fun invoke() {}
}
