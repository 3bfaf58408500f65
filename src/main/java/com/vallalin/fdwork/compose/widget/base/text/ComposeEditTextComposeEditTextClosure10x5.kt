/*
 * Renders the trailing controls of an edit field as a composable lambda built from state holders
 * it shares with its caller. When the field has focus and holds text, it composes the alert dialog
 * and a clear control. The clear control's action either empties the text at once or routes
 * through that dialog's confirmation. For password keyboards it also slides in a visibility toggle
 * bound to the passwordVisible state.
 */
package com.vallalin.fdwork.compose.widget.base.text

import N.P2_2
import N.c5_2
import U1.d_2
import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.popup.ComposeAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex

internal class ComposeEditTextComposeEditTextClosure10x5(
    private val text: MutableState<String>,
    private val hasFocus: MutableState<Boolean>,
    private val modelAlertDialog: MutableState<*>,
    private val model: ModelFlex,
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The clear control and its dialog are composed only while both conditions hold, so losing
        // focus or emptying the text removes them.
        val showClear = textValue(text).isNotEmpty() &&
                hasFocusValue(hasFocus)

        if (showClear) {
            ComposeAlertDialog(modelAlertDialogValue(modelAlertDialog))
        }

        Row(
            modifier = b_2.a(Modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(c5_2.a.b(d_2.c)) {
                if (showClear) {
                    // Keyed on model only, yet the lambda still sees the current text because it
                    // reads the state holder when invoked.
                    val action: () -> Unit = remember(model) {
                        {
                            // Length is read at tap time: "hello" (5 characters) is cleared at
                            // once, while an 11-character text opens the dialog.
                            val count = textValue(text).length
                            // Resets the text state and the model's content, then calls
                            // updateField with null so the caller sees the same empty value.
                            val clearTextField: () -> Unit = {
                                updateTextValue(text, "")

                                model.content = null
                                model.updateField?.invoke(null)
                            }

                            // Short content is cleared at once, longer content asks for confirmation first
                            if (count in 0..10)
                                clearTextField()
                            else
                            {
                                modelAlertDialogValue(modelAlertDialog).let {
                                    it.keyContent = "TextClear"
                                    it.openAlertDialog.i(true)
                                    // On confirmation the field is cleared first and reset is then
                                    // called on the dialog model.
                                    it.onConfirmation = {
                                        clearTextField()
                                        modelAlertDialogValue(modelAlertDialog).reset()
                                    }
                                }
                            }
                        }
                    }

                    P2_2.a(action) {
                        _Clear()
                    }
                }

                //Toggle Password Config
                if (model.keyboardType == KeyboardType.Password)
                    AnimationSlideContent(
                        duration = 300,
                        horizontal = true,
                        visible = passwordVisibleValue(passwordVisible),
                        content = ComposeEditTextComposeEditTextClosure10x5x1x1x2(passwordVisible)
                    )
            }
        }
    }
}
