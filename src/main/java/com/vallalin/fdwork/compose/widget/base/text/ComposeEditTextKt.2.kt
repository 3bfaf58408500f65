@file:JvmName("ComposeEditTextKt")

package com.vallalin.fdwork.compose.widget.base.text

import V1.b0_2
import Z1.L_2
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import c0.w_2
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyRepo
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import y.Q0_2

// Default no-op text callback of ComposeBasicTextFieldConfirm.
private fun basicTextFieldConfirmTextLambda(text: String) {
}

// Default no-op confirm callback of ComposeBasicTextFieldConfirm.
private fun basicTextFieldConfirmDoneLambda() {
}

private fun readBoolState(o0: MutableState<Boolean>): Boolean {
    return o0.value
}

private fun setBoolState(o0: MutableState<Boolean>, value: Boolean) {
    o0.value = value
}

private fun focusChangedLambda(o0: MutableState<Boolean>, focusState: FocusState) {
    setBoolState(o0, focusState.isFocused)
}

// Only forwards text that looks like an optionally negative decimal number.
private fun numericFilterLambda(function: (String) -> Unit, text: String) {
    if (Pattern.compile("^(-)?[0-9]*+((\\.[0-9]*?)?)|(\\.)?").matcher(text).matches()) {
        function(text)
    }
}

/**
 * A composable edit text whose label is laid out outside of the input box.
 * */
@Composable
fun ComposeDefaultTextInputLabelOutsideStyle(
    viewModel: BaseViewModel? = null,
    modifier: Modifier = Modifier,
    width: Modifier = Modifier,
    model: ModelFlex,
    repoViewModel: L_2 = koinViewModel(key = initKeyRepo(model), parameters = { parametersOf() }),
    bringIntoViewRequester: BringIntoViewRequester,
    focusRequester: FocusRequester,
    maxLen: Int,
    coroutineScope: CoroutineScope,
    text: String,
    modelAlertDialog: ModelAlertDialog,
    editState: Boolean = false,
    enabled: Boolean = true,
    cursorEnabled: Boolean = true,
    singleLine: Boolean = true,
    currentEdit: Boolean = true,
    labelVisible: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardType: Int = b0_2.l,
    onMount: (Boolean) -> Unit = {},
    changeCallback: (String) -> Unit = {},
    confirmCallBack: (String) -> Unit = {},
    onEditCallBack: @Composable Q0_2.() -> Unit = {},
    locationContent: @Composable () -> Unit = {},
    editIcon: ImageVector? = null
) {
    val context = LocalContext.current

    val language = handlerRuleByType(model, "languageIdentify")

    val labelText = remember { mutableStateOf("") }

    val inputBuffer = remember { w_2() }

    val textFieldValue = remember { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }

    val focused = remember { mutableStateOf(false) }

    val identifyId = remember { mutableStateOf("") }

    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val syncEffect = remember(text, language) {
        ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure5x1(
            text, language, inputBuffer, textFieldValue, focused, identifyId, labelText
        )
    }

    LaunchedEffect(text, syncEffect)

    val labelContent = rememberComposableLambda(
        -432896192, true,
        ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6(
            text, editState, modelAlertDialog, locationContent, cursorEnabled, changeCallback, model
        )
    )

    val inputContent = rememberComposableLambda(
        -973181146, true,
        ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7(
            text, language, model, repoViewModel, context, keyboardType, enabled, bringIntoViewRequester,
            focusRequester, onMount, coroutineScope, inputBuffer, maxLen, confirmCallBack, cursorEnabled,
            labelVisible, textFieldValue, textLayoutResult, focused, modifier, identifyId
        )
    )

    ComposeInputBoxContainer(
        Modifier.then(modifier),
        width,
        viewModel,
        model,
        text,
        readLabelText(labelText),
        false,
        singleLine,
        cursorEnabled,
        currentEdit,
        maxLines,
        keyboardType,
        onEditCallBack,
        labelContent,
        editIcon,
        inputContent
    )
}

internal fun setTextValue(o0: MutableState<String>, value: String) {
    o0.value = value
}

internal fun readTextLayout(o0: MutableState<TextLayoutResult?>): TextLayoutResult? {
    return o0.value
}

internal fun setTextLayout(o0: MutableState<TextLayoutResult?>, value: TextLayoutResult?) {
    o0.value = value
}
