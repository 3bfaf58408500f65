/*
 * Confirm callback that calls clearFocus first and onChecked second, in that order.
 */
package com.vallalin.fdwork.compose.widget.base

internal class ComposeEditTextComposeEditTextConfirmClosure4x1x1(
	private val clearFocus: () -> Unit,
	private val onChecked: () -> Unit
) : () -> Unit {
	override fun invoke() {
		clearFocus()

		onChecked()
	}
}
