/*
 * Composable trailing icons for a text field, drawn from shared MutableState holders: an optional
 * clear button and, for password keyboards, a visibility toggle. Clearing writes an empty string
 * into the text state, sets the model's content to null and passes null to updateField, with long
 * texts going through the shared dialog model first. The toggle flips the visibility state, which
 * also picks the icon and tint shown.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

@Suppress("unused")
internal class ComposeEditTextComposeEditTextClosure10x5x1x1(
	private val showClear: Boolean,
	private val model: ModelFlex,
	private val textDelegate: MutableState<String>,
	private val modelAlertDialogDelegate: MutableState<ModelAlertDialog>,
	private val passwordVisibleDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// showClear is fixed at construction, so the clear button appears or disappears only when
		// a new instance is built.
		if (showClear) {
			IconButton(
				onClick = {
					val onClear = {
						textDelegate.value = ""
						model.content = null
						model.updateField?.invoke(null)
					}
					// Short texts are cleared at once, longer ones ask for confirmation first
					if (textDelegate.value.length in 0..10) {
						// The length is read from the state at click time: ten characters clear
						// here, and eleven or more open the dialog.
						onClear()
					} else {
						modelAlertDialogDelegate.value.keyContent = "TextClear"
						modelAlertDialogDelegate.value.openAlertDialog.value = true
						// The clear runs only after confirmation, and the dialog model is reset
						// afterwards.
						modelAlertDialogDelegate.value.onConfirmation = {
							onClear()
							modelAlertDialogDelegate.value.reset()
						}
					}
				},
				content = {
					Icon(
						imageVector = Icons.Filled.Clear,
						contentDescription = null,
					)
				},
			)
		}
		if (model.keyboardType == KeyboardType.Password) {
			AnimationSlideContent(
				durationMillis = 300,
				horizontal = true,
				targetState = passwordVisibleDelegate.value,
			) { state ->
				IconButton(
					onClick = remember {
						{
							// The remembered lambda holds the MutableState itself and reads its
							// value on every click, so a toggle never starts from a stale value.
							passwordVisibleDelegate.value = !passwordVisibleDelegate.value
						}
					},
					content = {
						Icon(
							painter = painterResource(
								if (state) R.drawable.ic_visible else R.drawable.ic_invisible,
							),
							contentDescription = null,
							modifier = Modifier
								.size(resize(40)),
							tint = if (state) MaterialTheme.colorScheme.primary
							else MaterialTheme.colorScheme.onSurfaceVariant,
						)
					},
				)
			}
		}
	}
}
