/*
 * Composable lambda that shows a clear button on a focused, non-empty text field and wipes the
 * field when the button is tapped. A clear resets the caller's text, model.content and the model's
 * updateField callback together. Short text is wiped at once, while longer text goes through the
 * shared ModelAlertDialog, which this lambda also composes.
 */
package com.vallalin.fdwork.compose.widget.base.text

import N.c5_2
import U1.d_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeEditTextComposeDefaultTextInputOriginStyleClosure8(
    private val text: String,
    private val hasFocus: Boolean,
    private val modelAlertDialog: ModelAlertDialog,
    private val onTextChanged: (String) -> Unit,
    private val model: ModelFlex
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Show clear button if the text is not empty
        if (text.isNotEmpty() && hasFocus) {

            ComposeAlertDialog(modelAlertDialog = modelAlertDialog)

            CompositionLocalProvider(c5_2.a provides d_2.c) {
                // The click handler is remembered and rebuilt only when onTextChanged, model, text
                // or modelAlertDialog changes, so it captures the current text length.
                IconButton(
                    onClick = remember<() -> Unit>(onTextChanged, model, text, modelAlertDialog) {
                        {
                            // Both the direct path and the confirmed path call this, so each
                            // clears the same three places.
                            val clearText = {
                                onTextChanged("")
                                model.content = null
                                model.updateField?.invoke(null)
                            }
                            // Short text is cleared at once, longer text asks for confirmation first
                            if (text.length in 0..10) {
                                // Example: "hello" (5 chars) clears at once, while a 12-char entry
                                // opens the dialog. Length 0 never reaches this point because the
                                // button shows only for non-empty text.
                                clearText()
                            } else {
                                modelAlertDialog.keyContent = "TextClear"
                                modelAlertDialog.openAlertDialog.i(true)
                                // The open flag and the key are set before the handler is
                                // assigned, and all three happen within the same click, before any
                                // confirmation can be tapped. On confirm, the text is cleared
                                // before the dialog model is reset.
                                modelAlertDialog.onConfirmation = {
                                    clearText()
                                    modelAlertDialog.reset()
                                }
                            }
                        }
                    },
                ) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        }
    }
}
