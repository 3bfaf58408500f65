/*
 * Draws a clear icon in a Row that, when tapped while enabled, empties the text, sets
 * model.content to null and passes null to updateField. Short texts are cleared at once, while
 * longer ones only open the alert dialog. The three clear steps sit in one lambda, so the direct
 * path and the dialog's onConfirmation object are handed the same work.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import m4.a3_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6x1(
	private val enabled: Boolean,
	private val text: String,
	private val modelAlertDialog: ModelAlertDialog,
	private val onTextChanged: (String) -> Unit,
	private val model: ModelFlex,
) {

	@Composable
	operator fun invoke() {

		Row {
			Box(
				modifier = Modifier
					.size(resize(24, 375))
					.clickable(enabled) {
						// This is the single clear action, reused by both branches below;
						// updateField is skipped when it is null.
						val clear = {
							onTextChanged("")
							model.content = null
							model.updateField?.invoke(null)
						}

						// Longer texts ask for confirmation before being cleared
						when (text.length) {
							in 0..10 -> {
								// The range covers the empty text too, so a 0-character or
								// 10-character text clears at once, while an 11-character text
								// takes the dialog branch.
								clear()
							}

							else -> {
								// The dialog is marked with the key "TextClear", and its
								// onConfirmation is given the clear lambda and the dialog itself,
								// so clearing waits for that object.
								modelAlertDialog.apply {
									keyContent = "TextClear"
									openAlertDialog.i(true)
									onConfirmation = ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6x1x1x1x1(
										clear,
										this
									)
								}
							}
						}
					},
				contentAlignment = Alignment.Center
			) {
				Icon(
					imageVector = a3_2.b(),
					contentDescription = "clear",
					modifier = Modifier.size(resize(20, 375)),
					tint = K2.a_2.O
				)
			}
		}
	}
}
