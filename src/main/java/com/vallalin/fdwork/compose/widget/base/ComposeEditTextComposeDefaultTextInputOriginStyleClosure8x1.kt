/*
 * Composable clear button for a text field. A click empties the text through onTextChanged, sets
 * the model's content to null and passes null to its updateField callback, asking through the
 * shared alert dialog model first when the text is long.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex

@Suppress("unused")
internal class ComposeEditTextComposeDefaultTextInputOriginStyleClosure8x1(
	private val text: String,
	private val modelAlertDialog: ModelAlertDialog,
	private val onTextChanged: (String) -> Unit,
	private val model: ModelFlex,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		IconButton(
			onClick = {
				val onClear = {
					onTextChanged("")
					model.content = null
					model.updateField?.invoke(null)
				}
				// Short texts are cleared at once, longer ones ask for confirmation first
				if (text.length in 0..10) {
					// The length tested is the text captured when this object was built: ten
					// characters clear at once, and eleven or more take the dialog path.
					onClear()
				} else {
					modelAlertDialog.keyContent = "TextClear"
					modelAlertDialog.openAlertDialog.value = true
					// Clearing waits for confirmation, and the dialog model is reset afterwards.
					modelAlertDialog.onConfirmation = {
						onClear()
						modelAlertDialog.reset()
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
}
