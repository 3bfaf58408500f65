/*
 * Renders the default text input for one flex model, with the field's values held in MutableState
 * holders shared with the caller. Each composition reads the holders' current values, and the
 * focus and text callbacks write changes back into the same holders, which makes this closure
 * compose again. The modifier given at construction is chained with the one passed at invocation.
 * A selector goes in the trailing slot, and a "%" box button is used as the label for percentage
 * inputs.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import com.vallalin.fdwork.compose.widget.base.ComposeInnerSelector
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.resizeFont
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator
import app.model.nav.LocalColorScheme
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * The MutableState fields are owned by the caller and shared with it. Reading `.value` inside
 * `invoke` subscribes this composition, so a write from either side triggers recomposition.
 */
internal class ComposeEditTextComposeEditTextComposeInputClosure(
    private val viewModel: BaseViewModel?,
    private val modifier: Modifier,
    private val model: ModelFlex,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val focusRequester: FocusRequester,
    private val keyboardType: MutableState<KeyboardType>,
    private val coroutineScope: CoroutineScope,
    private val singleLine: Boolean,
    private val enabled: Boolean,
    private val hasError: Boolean,
    private val maxLength: Int,
    private val inputMinHeight: Int,
    private val updateModelFlex: (String) -> Unit,
    private val text: MutableState<String>,
    private val modelAlertDialog: MutableState<ModelAlertDialog>,
    private val hasFocus: MutableState<Boolean>,
    private val isMustFill: MutableState<Boolean>,
    private val vmNav: ComposeNavigator,
    private val sauryKeyMap: HashMap<String, String>,
    private val validateFlag: Int,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier2: Modifier) {
        // `modifier.then(modifier2)` applies the constructor modifier first. The `remember` blocks
        // keep the same callback instance across recompositions, and each callback only assigns
        // into its shared state.
        ComposableDefaultTextInput(
            viewModel = viewModel,
            modifier = modifier.then(modifier2),
            model = model,
            bringIntoViewRequester = bringIntoViewRequester,
            focusRequester = focusRequester,
            keyboardType = keyboardType.value,
            coroutineScope = coroutineScope,
            text = text.value,
            modelAlertDialog = modelAlertDialog.value,
            hasFocus = hasFocus.value,
            singleLine = singleLine,
            enabled = enabled,
            hasError = hasError,
            isMustFill = isMustFill.value,
            maxLength = maxLength,
            inputMinHeight = inputMinHeight,
            onFocusChanged = remember { { focused: Boolean -> hasFocus.value = focused } },
            onTextChanged = remember { { value: String -> text.value = value } },
            updateModelFlex = updateModelFlex,
            trailingIcon = {
                ComposeInnerSelector(viewModel, vmNav, model, sauryKeyMap, validateFlag)
            },
            labelComposable = {
                if (model.inputType == "percentage") {
                    // Small inputs size the suffix button to one line of text plus its padding
                    val inputHeight =
                        if (inputMinHeight in 0..25) {
                            // The scaled font size is converted to dp with the current screen
                            // density, so the button height follows the text size.
                            val fontSmallDp = with(LocalDensity.current) { resizeFont(14, 375).toDp() }
                            // Two `resize(5, 375)` paddings, one above and one below, plus one
                            // line of text. For example, an `inputMinHeight` of 20 lies in 0..25
                            // and takes this path, while 30 does not.
                            resize(5, 375) * 2 + fontSmallDp
                        } else {
                            // Heights above 25 are scaled directly. Negative values also land
                            // here, because the range check starts at 0.
                            resize(inputMinHeight, 375)
                        }
                    // Passing `inputHeight` as `size` makes the suffix button match the input's
                    // height, and `enabled` keeps it in step with the field.
                    ComposeBoxButton(
                        enabled = enabled,
                        text = "%",
                        size = inputHeight,
                        textColor = LocalColorScheme.current.contentColor,
                    )
                }
            },
        )
    }
}
