/*
 * Callback taking a visibility flag that ignores it and does nothing.
 */
package com.vallalin.fdwork.compose.widget.base

@Suppress("unused")
internal object ComposeEditTextComposeEditTextClosure : (Boolean) -> Unit {
	override fun invoke(visible: Boolean) = Unit
}
