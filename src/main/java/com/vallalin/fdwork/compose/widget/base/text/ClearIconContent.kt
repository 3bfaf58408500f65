/*
 * Draws a clickable clear icon for a text field and empties the text when it is tapped. The tap
 * goes to handleClearClick, which clears at once for short text. For longer text it fills in the
 * shared ModelAlertDialog and opens it, so the clear runs only once the user confirms. Clearing
 * always passes an empty string to onTextChanged and resets the ModelFlex content.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.MaterialTheme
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

/**
 * 清除图标内容
 * Content of clear icon
**/
internal class ClearIconContent(
	private val enabled: Boolean,
	private val onTextChanged: (String) -> Unit,
	private val model: ModelFlex,
	private val text: String,
	private val modelAlertDialog: ModelAlertDialog
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		Row {
			Box(
				modifier = Modifier
					.size(resize(24, 375))
					.clickable(
						enabled = enabled,
						onClick = {
							handleClearClick(
								text = text,
								modelAlertDialog = modelAlertDialog,
								onTextChanged = onTextChanged,
								model = model
							)
						}
					),
				contentAlignment = Alignment.Center
			) {
				Icon(
					Icons.Default.Clear,
					"clear",
					Modifier.size(resize(20, 375)),
					MaterialTheme.colorScheme.outline
				)
			}
		}
	}

	companion object ClearIconStatic {
		/**
		 * Text of 0 to 10 characters is cleared at once, so "hello" (5) goes straight through.
		 * "hello world!" (12) instead sets keyContent to "TextClear" and opens the dialog, and its
		 * confirmation clears the text and then calls reset() on the dialog model.
		 */
		private fun handleClearClick(
			text: String,
			modelAlertDialog: ModelAlertDialog,
			onTextChanged: (String) -> Unit,
			model: ModelFlex
		) {
			val cleanAction = { clearText(onTextChanged, model) }

			// Short text is cleared at once, longer text asks for confirmation first
			if (text.length in 0..10) {
				cleanAction()
			} else {
				modelAlertDialog.run {
					keyContent = "TextClear"
					openAlertDialog.set(true)
					onConfirmation = {
						cleanAction()
						reset()
					}
				}
			}
		}

		private fun clearText(onTextChanged: (String) -> Unit, model: ModelFlex) {
			// Empties the field in three places: the caller's text through onTextChanged,
			// model.content, and updateField with null when one is set.
			onTextChanged("")
			model.content = null
			model.updateField?.invoke(null)
		}
	}
}
