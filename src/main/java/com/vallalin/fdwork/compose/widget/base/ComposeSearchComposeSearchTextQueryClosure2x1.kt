/*
 * Returns a new empty string state on each call, never a shared one.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ComposeSearchComposeSearchTextQueryClosure2x1 : () -> MutableState<String> {
	override fun invoke(): MutableState<String> {
		return mutableStateOf("")
	}
}
