/*
 * Takes a coroutine scope and a Throwable and discards the error, so a failure changes no state.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope as G_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x1x1x2 {

	@Throws(Throwable::class)
	suspend operator fun invoke(self: G_2, error: Throwable) {
		// ignore
	}
}
