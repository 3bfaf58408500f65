/*
 * Draws the trailing slot of a text field. While the text is non-empty and the field has focus, it
 * hosts the confirmation dialog and a clear icon tinted with the outline color. It always draws
 * trailingComponent after them.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex

/**
 * 后置内容
 * Trailing content
**/
internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6(
	private val text: String,
	private val hasFocus: Boolean,
	private val modelAlertDialog: ModelAlertDialog,
	private val trailingComponent: @Composable () -> Unit,
	private val enabled: Boolean,
	private val onTextChanged: (String) -> Unit,
	private val model: ModelFlex
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		if (text.isNotEmpty() && hasFocus) {

			// The same modelAlertDialog goes to both this dialog and ClearIconContent, which fills
			// it in when long text is cleared.
			ComposeAlertDialog(modelAlertDialog)

			CompositionLocalProvider(
				LocalContentColor provides MaterialTheme.colorScheme.outline,
				content = { ClearIconContent(
					enabled = enabled,
					onTextChanged = onTextChanged,
					model = model,
					text = text,
					modelAlertDialog = modelAlertDialog
				).invoke() }
			)

		}

		trailingComponent()
	}
}
