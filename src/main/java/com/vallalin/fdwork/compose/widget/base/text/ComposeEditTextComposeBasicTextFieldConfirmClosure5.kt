/*
 * Draws a confirm button with the checked drawable inside an AnimatedVisibility content slot and
 * passes each tap to onChecked.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton

/**
 * 确认按钮内容
 * Content of confirm button
**/
internal class ComposeEditTextComposeBasicTextFieldConfirmClosure5(
	private val enabled: Boolean,
	private val onChecked: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
	@Composable
	override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		ComposeBoxButton(
			enabled = enabled,
			res = R.drawable.ic_checked,
			onClick = remember(onChecked) {
				// remember keyed on onChecked keeps one click lambda across recompositions and
				// builds a new one only when onChecked changes.
				fun() {
					onChecked()
				}
			}
		)
	}
}
