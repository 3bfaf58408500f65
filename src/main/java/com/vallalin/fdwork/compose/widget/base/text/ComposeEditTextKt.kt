/*
 * Form input widgets for ModelFlex fields, built on Compose. ComposeEditText keeps its shown
 * string in sync with model.content, remote text and linked observer values, and writes each
 * accepted edit back to the model, the view model's form data and updateField.
 * ComposeInputBoxContainer draws the titled, bordered box that
 * ComposeDefaultTextInputLabelOutsideStyle and the expandable selection field both fill.
 * ComposeSelectionTextFieldOriginStyle uses a MotionLayout whose progress runs from 0 to 1 as a
 * selection appears, and the private constraint helpers at the end describe its start and end
 * states. The small read and set helpers pass MutableState objects to the generated closures,
 * which need plain functions.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMotionApi::class)

package com.vallalin.fdwork.compose.widget.base.text

import app.form.ComposeNavigator
import com.google.gson.Gson
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.compose.widget.base.ComposeContentText
import com.vallalin.fdwork.compose.widget.base.ComposeValidateText
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import java.text.DecimalFormat
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.paging.RequestDispatcher
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.mutableStateMapOf
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.template.widget.initKeyRepo
import java.util.regex.Pattern
import org.koin.compose.viewmodel.koinViewModel
import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import api.ApiService
import colors.editTextColors
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.handler.base.handlerSelector
import com.vallalin.fdwork.compose.handler.base.rememberLifecycleEvent
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.handler.handlerRules.rememberValidateError
import com.vallalin.fdwork.compose.widget.base.ComposeBottomSheetSelector
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.compose.widget.handler.disableIdSetHandler
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import app.form.FormViewModel as VMConfigJsonApply
import constants.FormConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.FlexFormViewModel as ExpandTableModel
import app.usecase.FormViewModel as SelectorViewModel
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import java.util.regex.Pattern as PatternMatcher
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import colors.selectionFieldColors
import com.vallalin.fdwork.compose.modifier.paddingValidateText
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.template.widget.semiHMargin
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.InvalidationStrategySpecification
import androidx.constraintlayout.compose.MotionSceneScope

// Text input composables: they build the editable text fields with their
// focus, state and style handling, and the helpers they use.
@Composable
fun ComposeBasicTextFieldConfirm(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    value: String,
    onValueChange: (String) -> Unit = {},
    onConfirm: () -> Unit = {},
) {

    // The confirm action is only shown while the field holds the focus
    var isFocused by remember { mutableStateOf(false) }

    // The width is IntrinsicSize.Min, so the field is only as wide as its text, and
    // horizontalScroll lets a longer number scroll inside that width. The caller's modifier is
    // chained after the built-in ones. Each edit goes straight to onValueChange with no filtering,
    // even though the keyboard is set to Decimal.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .horizontalScroll(scrollState)
            .onFocusEvent { isFocused = it.isFocused }
            .then(modifier),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
    )

    // The confirm content comes from ComposeEditTextComposeBasicTextFieldConfirmClosure5, built
    // with enabled and onConfirm and run in the AnimatedVisibility scope. It enters and leaves
    // with the isFocused flag that the text field's focus events set.
    AnimatedVisibility(
        visible = isFocused,
        content = { ComposeEditTextComposeBasicTextFieldConfirmClosure5(enabled, onConfirm).invoke(this) },
    )
}

// Default no-op text callback of ComposeBasicTextFieldConfirm.
private fun basicTextFieldConfirmTextLambda(text: String) {
}

// Default no-op confirm callback of ComposeBasicTextFieldConfirm.
private fun basicTextFieldConfirmDoneLambda() {
}

/**
 * Reading value inside a composition or snapshot observer records the read, so whoever calls this
 * recomposes when the flag changes.
 */
private fun readBoolState(o0: MutableState<Boolean>): Boolean {
    return o0.value
}

/**
 * A write to the state invalidates every composition that read it through readBoolState.
 */
private fun setBoolState(o0: MutableState<Boolean>, value: Boolean) {
    o0.value = value
}

/**
 * FocusState.isFocused is true only while this node itself holds focus, not when a child does, so
 * the flag follows that node alone.
 */
private fun focusChangedLambda(o0: MutableState<Boolean>, focusState: FocusState) {
    setBoolState(o0, focusState.isFocused)
}

// Only forwards text that looks like an optionally negative decimal number.
private fun numericFilterLambda(function: (String) -> Unit, text: String) {
    // matches() needs the whole text to fit one of the two branches. Traced: "-12.5" fits the
    // first, "-" and "-.5" fit the first, "." fits the second, and "" fits both. "1.2.3" and "12a"
    // fit neither and are dropped silently, so a controlled field keeps its previous value.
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
    modifierEditText: Modifier = Modifier,
    model: ModelFlex,
    repoViewModel: RequestDispatcher = koinViewModel(key = initKeyRepo(model), parameters = { parametersOf() }),
    bringIntoViewRequester: BringIntoViewRequester,
    focusRequester: FocusRequester,
    keyboardType: KeyboardType = KeyboardType.Text,
    coroutineScope: CoroutineScope,
    value: String,
    alertDialog: ModelAlertDialog,
    handlerRules: Boolean = true,
    validate: Boolean = false,
    readOnly: Boolean = false,
    singleLine: Boolean = model.singleLine,
    inputMinHeight: Int = 48,
    onFocusChanged: (Boolean) -> Unit = {},
    valueOnBack: (String) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    supportText: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    trailingIconVector: ImageVector? = null,
) {
    // The context is captured here so the input closure can use it outside a composable call.
    val context = LocalContext.current

    // The result of the languageIdentify rule for this model. Together with value, it keys the
    // sync closure and its effect.
    val language = handlerRuleByType(model, "languageIdentify")

    // The language detected so far. It is written only by the sync closure that receives it.
    val languageDetect = remember { mutableStateOf("") }

    // The suggestion map is shared between the sync closure, which receives it, and the input
    // closure. Because remember has no key, the map lives until this composable leaves the
    // composition.
    val suggestions = remember { mutableStateMapOf<String, Any?>() }

    // Only the first composition uses this initial value, with the cursor at the end: for value
    // "abc", TextRange(3). Later values reach this state through the sync closure, which gets both
    // value and this state.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }

    // The sync closure and the input closure share this flag and the suggestion key below.
    val showSuggestions = remember { mutableStateOf(false) }

    val suggestionKey = remember { mutableStateOf("") }

    // The input closure stores the latest layout of the text here, through setTextLayout.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Set by the focus callback passed to the input closure and read by the trailing closure, so
    // the trailing content follows the input's focus.
    var hasFocus by remember { mutableStateOf(false) }

    // Keyed on value and language, so a new closure object is built only when one of them changes.
    // The LaunchedEffect below uses the same keys, so it cancels the running closure and starts
    // the new one at the same time.
    val syncEffect = remember(value, language) {
        ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure5x1(
            value, language, suggestions, textFieldValue, showSuggestions, suggestionKey, languageDetect
        )
    }

    // The effect's own CoroutineScope is passed in. Any work the closure launches there is
    // cancelled when value or language changes or the composable leaves.
    LaunchedEffect(value, language) { syncEffect(this) }

    // hasFocus is a delegated state, so the trailing lambda reads its current value when it runs.
    // A focus change therefore recomposes the trailing content.
    val trailing = @Composable { ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure6(
        value, hasFocus, alertDialog, trailingContent, handlerRules, valueOnBack, model
    ).invoke() }

    // The focus callback updates the local hasFocus before it forwards to onFocusChanged, so the
    // trailing slot and the caller see the same focus state. Every remembered state is handed to
    // the closure, and it is invoked in the row's RowScope.
    val inputContent: @Composable RowScope.() -> Unit = { ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7(
        value, language, model, repoViewModel, context, inputMinHeight, singleLine, bringIntoViewRequester,
        focusRequester, { focused -> hasFocus = focused; onFocusChanged(focused) }, coroutineScope, suggestions,
        keyboardType, onValueChange, handlerRules, readOnly, textFieldValue, textLayoutResult, showSuggestions,
        modifierEditText, suggestionKey
    ).invoke(this) }

    // validate drives the error border and the validation text, and handlerRules decides whether
    // the box looks enabled. supportText fills the leading slot in front of the input.
    ComposeInputBoxContainer(
        modifier = Modifier.then(modifier),
        viewModel = viewModel,
        flex = model,
        text = value,
        hasError = validate,
        enable = handlerRules,
        leadingContent = supportText,
        trailingContent = trailing,
        trailingIconTips = trailingIconVector,
        inputContent = { inputContent(this) },
    )
}

// Box of a form input: the field's title above a bordered row holding the leading content, the input (or the
// text, or the placeholder while it is empty), the trailing icon and contents; the validation text below
// while the value is invalid.
@Composable
fun ComposeInputBoxContainer(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    flex: ModelFlex,
    text: String,
    hasError: Boolean = false,
    enable: Boolean = true,
    required: Boolean = flex.required,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    trailingIconTips: ImageVector? = null,
    trailingAction: @Composable RowScope.() -> Unit = {},
    inputContent: (@Composable RowScope.() -> Unit)? = null,
) {
    // Everything is stacked in one column, so the title, the input row and the validation text
    // share the caller's modifier.
    Column(modifier = modifier) {
        // The title shows only when showTitle is set. An empty placeholderSupplementKey gives a
        // null suffix, and required marks the title as one that must be filled.
        if (flex.showTitle) {
            ComposeBaseText(
                textKey = flex.keyTitle,
                suffix = flex.placeholderSupplementKey?.takeIf { it.isNotEmpty() },
                sauryKeyMap = sauryKeyMap,
                isMustFill = required,
                fontSize = 20,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The gap below the title uses the same resize(…, 375) sizing as the row padding
            // below.
            SpacerInnerVertical(resize(10, 375))
        }

        // Error wins over enabled. With hasError true and enable false, the border is still the
        // error color. A disabled box uses the outline color at 38% alpha.
        val borderColor = when {
            hasError -> MaterialTheme.colorScheme.error
            enable -> MaterialTheme.colorScheme.outline
            else -> MaterialTheme.colorScheme.outline.copy(alpha = 0.38f)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                .padding(horizontal = resize(12, 375)),
        ) {
            leadingContent()
            // Given an inputContent, it takes the row's middle. Without one, the text is shown
            // read-only, and for an empty text the placeholderKey is shown instead in onSecondary.
            // weight(1f) makes that text take the free width, which pushes the trailing items to
            // the end of the row.
            if (inputContent != null) {
                inputContent()
            } else {
                ComposeBaseText(
                    modifier = Modifier.weight(1f).padding(vertical = resize(10, 375)),
                    text = text.takeIf { it.isNotEmpty() },
                    textKey = flex.placeholderKey.takeIf { text.isEmpty() },
                    sauryKeyMap = sauryKeyMap,
                    fontSize = 24,
                    color = if (text.isEmpty()) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurface,
                )
            }
            // Color.Unspecified keeps the vector's own colors. The icon has no content
            // description.
            if (trailingIconTips != null) {
                Icon(trailingIconTips, null, Modifier.size(resize(18, 375)), tint = Color.Unspecified)
            }
            // The trailing slots are drawn in this order: tip icon, trailingContent, then
            // trailingAction.
            trailingContent()
            trailingAction()
        }

        // The validation text and the gap above it are composed only while hasError is true.
        if (hasError) {
            SpacerInnerVertical(semiHMargin())
            ComposeValidateText(modifier = Modifier.paddingValidateText(), modelFlex = flex, sauryKeyMap = sauryKeyMap)
        }
    }
}

/**
 * The closures write the text state through this helper.
 */
internal fun setTextValue(o0: MutableState<String>, value: String) {
    o0.value = value
}

/**
 * Returns the stored layout, or null until the input has been laid out once.
 */
internal fun readTextLayout(o0: MutableState<TextLayoutResult?>): TextLayoutResult? {
    return o0.value
}

/**
 * Stores the text layout for the closures that need it, such as placing suggestions.
 */
internal fun setTextLayout(o0: MutableState<TextLayoutResult?>, value: TextLayoutResult?) {
    o0.value = value
}

/**
 * Text input bound to a [ModelFlex]: keeps the shown text in sync with the model content,
 * loads remote text, follows linked observer values and shows either an outlined field
 * or an input with a selector bottom sheet.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun ComposeEditText(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    vmNav: ComposeNavigator? = null,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    decimalFormat: DecimalFormat = koinInject(named("KOIN_CREATION_DECIMAL")),
    maxLines: Int = model.maxLines,
    position: Int = 0,
    customInputAvailable: (Boolean) -> Unit = {},
) {

    // The string shown in the field. It is kept apart from model.content, which may hold an Int,
    // Long or Double.
    var text by remember { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    // The error state is looked up with position, so each position of the same model gets its own
    // validation result.
    val hasError = rememberValidateError(model, position)
    val maxLength = model.maxLength
    val singleLine = model.singleLine
    // Starts as Text and is replaced from the model in the effect further down. An edit made
    // before that effect runs is stored unconverted.
    var keyboardType by remember { mutableStateOf(KeyboardType.Text) }
    // Mirrors model.required and is refreshed by the effect keyed on model.required and position.
    var isMustFill by remember { mutableStateOf(model.required) }
    // Outlives the focused-only block below. It records whether the keyboard opened since this
    // field gained focus.
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    // Each new notifier value is a key of the content effect, so it reloads the text from
    // model.content.
    val notifier = model.notifier.observeAsState()
    // The remote text fetch runs in this scope, which lasts as long as the composable, not in the
    // effect's scope. Changing the url or params later does not cancel a fetch already started.
    val scopeInit = rememberCoroutineScope()
    // The observer map keys whose values are joined into linkText.
    val linkKeys = remember { mutableStateListOf<String>() }
    // The last joined link text written to the model, so the same string is not applied twice.
    var lastLinkText by remember { mutableStateOf<String?>(null) }
    val handlerRules = handlerRules(model, position)
    val api = koinInject<ApiService>()
    val gson = koinInject<Gson>()
    val context = LocalContext.current

    // Rebuilt only when maxLength or model changes. keyboardType is a delegated state read at call
    // time, so the current type is always used. A value longer than maxLength is dropped, not cut:
    // with maxLength 5, "123456" changes nothing. Traced conversion: with Number, "42" becomes the
    // Int 42 and "4a" stays a String; with Decimal, "1.5" becomes 1.5.
    val updateModelFlex: (String) -> Unit = remember(maxLength, model) {
        { value ->
            if (value.length <= maxLength) {
                // text is set before the model, so the field shows the accepted string even if the
                // number conversion fails.
                text = value
                val fieldValue = when (keyboardType) {
                    KeyboardType.Number -> value.toIntOrNull() ?: value
                    KeyboardType.Decimal -> value.toDoubleOrNull() ?: value
                    else -> value
                }
                // The converted value goes to three places: the model content, the view model's
                // formData under keyPermission (only when both exist), and the model's updateField
                // callback.
                model.content = fieldValue
                model.keyPermission?.let { viewModel?.formData?.value?.put(it, fieldValue) }
                model.updateField?.invoke(fieldValue)
            }
        }
    }

    // Loads the text from its source once both the url and the params are set
    LaunchedEffect(
        model.textSourceUrl,
        model.textParams,
    ) {
        // Both values are read from the model at effect start. The fetch call below reads
        // model.textParams again.
        val (textSourceUrl, textParams) = model.textSourceUrl to model.textParams
        // A fetch starts only when both the url and the params are non-empty.
        if (!textSourceUrl.isNullOrEmpty() && !textParams.isNullOrEmpty()) {
            scopeInit.launch(Dispatchers.IO) {
                val result = api.fetchText(textSourceUrl, model.textParams)
                // An empty result, or one equal to the text already shown, is ignored. Any other
                // result still goes through the maxLength check in updateModelFlex.
                if (!result.isNullOrEmpty() && result != text) {
                    updateModelFlex(result)
                }
            }
        }
    }

    // Keeps isMustFill in step whenever the model's required flag or the position changes.
    LaunchedEffect(model.required, position) {
        isMustFill = model.required
    }

    // Auto deal with linked keys
    LaunchedEffect(key1 = model.linkTextKeys) {
        // Keyed on linkTextKeys alone, so a change to keyOutput by itself does not rerun this
        // effect.
        val linkTextKeys = model.linkTextKeys
        when {
            // Given link keys, they are split by splitClearSpace and replace the list. Otherwise
            // keyOutput becomes the only key, unless it starts with "{".
            !linkTextKeys.isNullOrEmpty() -> {
                linkKeys.clear()
                linkTextKeys.splitClearSpace()?.let {
                    linkKeys.addAll(it)
                }
            }
            else -> {
                // If linkTextKeys is empty and keyOutput is null or starts with "{", no branch
                // clears the list, and the keys from an earlier run stay.
                model.keyOutput
                    ?.takeIf { !it.startsWith("{") }
                    ?.let {
                        linkKeys.clear()
                        linkKeys.add(it)
                    }
            }
        }
    }

    // Recomputed on every composition. It is null when there is no observer map. Missing or null
    // values become "", and joinToString uses its default ", ". Traced: keys [a, b] with a=1 and b
    // missing give "1, ". With an observer map but no keys, the result is "".
    val observerMap = model.observerMap
    val linkText = observerMap?.let { map ->
        linkKeys
            .map { map[it] }
            .joinToString { it?.toString().orEmpty() }
    }

    // Keyed on the joined string. Null, or the string last written, is skipped. Anything else,
    // including "", is written through updateModelFlex.
    LaunchedEffect(key1 = linkText) {
        if (linkText == null || linkText == lastLinkText) return@LaunchedEffect
        lastLinkText = linkText
        updateModelFlex(linkText)
    }

    // Rebuilds the shown text from model.content whenever the model, the position or the notifier
    // changes. The keyboard type is read first, because both the formatting and the
    // updateModelFlex conversion depend on it.
    LaunchedEffect(model, position, notifier.value) {
        keyboardType = model.keyboardType ?: KeyboardType.Text

        val content = model.content
        val result = when (keyboardType) {
            // With Decimal, an Int content becomes a Double, is stored back into the model and is
            // passed to updateField, so 3 becomes 3.0. Number content is formatted with the
            // model's own DecimalFormat, or the injected one. Other content is shown with
            // toString().
            KeyboardType.Decimal -> content?.let {
                model.updateField?.invoke(
                    when (content) {
                        is Int -> content.toDouble().also { model.content = it }
                        else -> content
                    },
                )
                (content as? Number)?.let { (model.decimalFormat ?: decimalFormat).format(it) } ?: content.toString()
            }
            // fileSize parses to Long and other types parse to Int. updateField gets the parsed
            // number, or the original content when parsing fails.
            KeyboardType.Number -> {
                if (content != null) {
                    val number = when (model.inputType) {
                        "fileSize" -> when (content) {
                            is Long -> content
                            else -> content.toString().toLongOrNull()
                        }
                        else -> when (content) {
                            is Int -> content
                            else -> content.toString().toIntOrNull()
                        }
                    }
                    model.updateField?.invoke(number ?: content)
                }
                // The shown text always goes through toIntOrNull. A Long above the Int range, such
                // as 5000000000, or a non-numeric content, gives null, and the field then shows
                // "".
                content?.toString()?.toIntOrNull()?.toString()
            }
            else -> when (model.inputType) {
                "fileSize" -> {
                    // For non-numeric keyboards with fileSize, a null content turns into the
                    // string "null" and then 0, giving "0 KB". Integer division rounds down: 1999
                    // gives "1 KB".
                    val long = content.toString().toLongOrNull() ?: 0L
                    "${long / 1000} KB"
                }
                else -> content?.toString()
            }
        }

        // A null result clears the field.
        text = result ?: ""

        if (text.isNotEmpty() &&
            !model.keyOutput.isNullOrEmpty() &&
            !model.textKey.isNullOrEmpty() &&
            model.textKey != model.keyOutput
        ) {
            updateModelFlex(text)
        }
    }

    // The requester and the scope below scroll the field into view whenever it gains focus.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // A fresh dialog model, remembered for this composition. The keyboard effect reads its
    // openAlertDialog flag.
    val modelAlertDialog by remember { mutableStateOf(ModelAlertDialog()) }

    // When validation turns to an error, the field takes the focus. Both layout branches attach
    // focusRequester, so some node can always receive the request.
    LaunchedEffect(key1 = hasError) {
        if (hasError) focusRequester.requestFocus()
    }

    // This block is only composed while the field is focused. Leaving focus drops focusInit, so it
    // starts as false again on the next focus. The keyboard flag above is kept.
    if (focused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        var focusInit by remember { mutableStateOf(false) }

        // Drops the focus once the keyboard was closed while this field kept it
        LaunchedEffect(imeIsVisible) {
            // Traced. On the first run with the keyboard hidden, focusInit is set. When the
            // keyboard shows, the flag is set. When it hides again, the focus is cleared, unless
            // the alert dialog is open. If the keyboard is already visible on the first run, the
            // first hide only sets focusInit and keeps the focus.
            when {
                imeIsVisible -> keyboardAppearedSinceLastFocused = true
                focusInit &&
                    keyboardAppearedSinceLastFocused &&
                    modelAlertDialog.openAlertDialog.value != true -> {
                    keyboardAppearedSinceLastFocused = false
                    focusManager.clearFocus()
                }
                else -> focusInit = true
            }
        }
    }

    // A field counts as a password field by its keyboard type or by the inputType "password".
    val isPassword = model.keyboardType == KeyboardType.Password || model.inputType == "password"
    // remember has no key, so the initial visibility is set once. A model that becomes a password
    // field later does not hide its text.
    var passwordVisible by remember {
        mutableStateOf(!isPassword)
    }
    // derivedStateOf reads passwordVisible, so the transformation switches when the toggle flips,
    // even though remember has no key.
    val visualTransformation by remember {
        derivedStateOf {
            when {
                passwordVisible -> VisualTransformation.None
                else -> PasswordVisualTransformation()
            }
        }
    }
    // Flips visibility. The content description names the action the next click will take.
    val passwordToggle = @Composable {
        IconButton(onClick = { passwordVisible = !passwordVisible }) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = stringResource(
                    if (passwordVisible) R.string.ContentDescriptionHidePassword
                    else R.string.ContentDescriptionClickToShowPassword
                ),
            )
        }
    }

    // The outlined style puts the optional title above a full-width pill field. The other style
    // may add a selector.
    if (model.isOutline) {
        Column {
            if (model.showTitle) {
                ComposeBaseText(
                    modifier = Modifier.padding(horizontal = resize(25, 375)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textKey = model.keyTitle,
                    suffix = model.placeholderSupplementKey?.takeIf { it.isNotEmpty() },
                    sauryKeyMap = sauryKeyMap,
                    fontSize = 20,
                )
                SpacerInnerVertical(resize(10, 375))
            }

            // fillMaxWidth comes before the caller's modifier, so the caller can only narrow it.
            // Each time the field gains focus, it asks to be scrolled into view.
            // RoundedCornerShape(50) is a 50% corner, which gives a pill shape.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(modifier)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .focusRequester(focusRequester)
                    .onFocusEvent {
                        focused = it.isFocused
                        if (it.isFocused) {
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                visualTransformation = visualTransformation,
                shape = RoundedCornerShape(50),
                colors = editTextColors(hasError, model.enabled),
                value = text,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                onValueChange = { updateModelFlex(it) },
                enabled = handlerRules,
                placeholder = {
                    if (!model.placeHolder.isNullOrEmpty()) {
                        ComposeContentText(
                            text = model.placeHolder,
                            sauryKeyMap = sauryKeyMap,
                        )
                    }
                },
                trailingIcon = {
                    when {
                        // The password toggle takes priority, so a password field never shows the
                        // clear button. The clear button needs both focus and text.
                        isPassword -> passwordToggle()
                        focused && text.isNotEmpty() -> {
                            // Clearing goes through updateModelFlex, so the model and the form
                            // data also receive "", which stays a String for numeric types.
                            IconButton(onClick = { updateModelFlex("") }) {
                                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                            }
                        }
                    }
                },
                supportingText = {
                    Row(horizontalArrangement = Arrangement.SpaceBetween) {
                        ComposeValidateText(
                            modelFlex = model,
                            sauryKeyMap = sauryKeyMap,
                        )
                        // The range 0..Int.MAX_VALUE keeps only non-negative lengths, and
                        // Int.MAX_VALUE itself is left out. A negative maxLength shows no counter.
                        // Traced: "abc" with maxLength 10 shows "3 / 10".
                        if (maxLength != Int.MAX_VALUE && maxLength in 0..Int.MAX_VALUE) {
                            ComposeBodyText(
                                text = "${text.length} / $maxLength",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                color = MaterialTheme.colorScheme.primary,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                },
                isError = hasError,
                singleLine = singleLine,
            )
        }
    } else {
        // handlerSelector reports through the callback whether this model works as a selector, and
        // returns its actions.
        var isSelector by remember { mutableStateOf(false) }
        val actions = handlerSelector(model) { isSelector = it }

        // Shared by both cases below. The caller's modifier comes first and inputModifier after
        // it, so the selector row can add weight(1f). The label is shown only when placeholderKey
        // is set.
        val composeInput = @Composable { inputModifier: Modifier ->
            OutlinedTextField(
                value = text,
                onValueChange = { updateModelFlex(it) },
                modifier = modifier
                    .then(inputModifier)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .focusRequester(focusRequester)
                    .onFocusEvent {
                        focused = it.isFocused
                        if (it.isFocused) {
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                enabled = handlerRules,
                label = model.placeholderKey?.let { { ComposeContentText(textKey = it, sauryKeyMap = sauryKeyMap) } },
                trailingIcon = if (isPassword) passwordToggle else null,
                isError = hasError,
                visualTransformation = visualTransformation,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = singleLine,
                maxLines = maxLines,
            )
        }

        when {
            !isSelector -> composeInput(Modifier)
            else -> {
                var showSheet by remember { mutableStateOf(false) }
                // The selector view model is keyed by initKeySpinner(model), so each model has its
                // own instance.
                val vmSelector = koinViewModel<SelectorViewModel>(
                    key = initKeySpinner(model),
                    parameters = { parametersOf() },
                )
                // A result handed back through the back stack is awaited until it is taken over
                var awaitingResult by remember(vmSelector) { mutableStateOf(true) }
                val disableIdSet = disableIdSetHandler(model, position)
                // The selector's chosen value, observed as state so a new choice restarts the
                // effect below.
                val selectedData = vmSelector.selectedData.observeAsState()

                // Each new selection is written as a string through updateModelFlex, so it is
                // subject to maxLength and the keyboard conversion.
                LaunchedEffect(selectedData.value) {
                    withContext(Dispatchers.IO) {
                        selectedData.value?.let { updateModelFlex(it.toString()) }
                    }
                }

                // The input takes the free width. The search icon beside it opens the bottom
                // sheet.
                Row(modifier = Modifier.fillMaxWidth()) {
                    composeInput(Modifier.weight(1f))

                    Box(
                        modifier = Modifier
                            .padding(top = resize(15, 375), start = resize(10, 375))
                            .align(Alignment.CenterVertically)
                            .clickable { showSheet = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_search),
                            contentDescription = "inputSearch",
                            modifier = Modifier.size(resize(18, 375)),
                            tint = MaterialTheme.colorScheme.onSecondary,
                        )
                    }
                }

                // Set on every composition of the selector branch.
                model.singleSelection = true

                // Takes over the result handed back through the navigation back stack
                if (awaitingResult) {
                    // The back stack is read only when one of the actions has a name in
                    // FormConstants.selectActionNames.
                    val action = actions.firstOrNull { FormConstants.selectActionNames.contains(it.name) }
                    if (action != null) {
                        // The lifecycle event is a key of the effect below, so a return to this
                        // screen (START or RESUME) checks the back stack again.
                        val lifecycleEvent = rememberLifecycleEvent()
                        // Read only to key the effect: a new target restarts it.
                        val target = vmNav?.navController?.currentBackStackEntry?.savedStateHandle
                            ?.get<String>("composeBackStackTarget")

                        // In a Map, keys are tried in order, null, "id", "hash", "value", and the
                        // first non-empty value wins. Traced: {"id": "", "hash": "h1"} gives "h1".
                        // Anything that is neither a ResponseAction nor a Map has no condition.
                        LaunchedEffect(target, lifecycleEvent) {
                            // Condition of a picked item: its own condition or the first filled id-like value
                            fun conditionOf(item: Any?): String? = when (item) {
                                is ResponseAction -> item.condition
                                is Map<*, *> -> arrayOf(null, "id", "hash", "value")
                                    .firstOrNull { !item[it]?.toString().isNullOrEmpty() }
                                    ?.let { item[it]?.toString() }
                                else -> null
                            }

                            // Nothing is read unless the screen is started or resumed and a
                            // navigator exists.
                            if (lifecycleEvent in arrayOf(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME) &&
                                vmNav != null
                            ) {
                                val params = vmNav.navController.currentBackStackEntry?.savedStateHandle
                                    ?.get<Map<String, Any?>>("composeBackStackParams")
                                // The params are removed right after reading, so the same result
                                // is not applied on the next resume.
                                if (params != null) {
                                    vmNav.navController.currentBackStackEntry?.savedStateHandle
                                        ?.remove<Any>("composeBackStackParams")

                                    @Suppress("UNCHECKED_CAST")
                                    val info = viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>
                                    val configViewModel = viewModel as? VMConfigJsonApply
                                    // Holds the keyOutput of each required flex in the first
                                    // group. It is null when the view model is not a
                                    // VMConfigJsonApply or has no groups.
                                    val requiredKeys = configViewModel?.flexGroups?.value
                                        ?.firstOrNull()
                                        ?.second
                                        ?.filter { it.required }
                                        ?.map { it.keyOutput }
                                        ?.toHashSet()
                                    // An entry is kept when its key is required (or no required
                                    // set exists) and its value is not null, "" or an empty list.
                                    // Traced: required {a} with info {a: "x", b: "y", c: ""} gives
                                    // {a: "x"}.
                                    val filledInfo = info?.filter { (key, value) ->
                                        !((requiredKeys != null && !requiredKeys.contains(key)) ||
                                            value == null ||
                                            when (value) {
                                                is String -> value.isEmpty()
                                                else -> value is List<*> && value.isEmpty()
                                            })
                                    }

                                    // Once some info is filled, the result is added to the expand
                                    // table. With nothing filled, it is written to the form
                                    // through outputUpdateForm.
                                    if (!filledInfo.isNullOrEmpty()) {
                                        val expandTable: ExpandTableModel? = model.vmExpand
                                        if (expandTable != null) {
                                            val items = arrayListOf<Any?>()
                                            // The stored object is tested at run time, so a
                                            // collection adds each of its items and any other
                                            // object is added as one item.
                                            val current = expandTable.filteredItems
                                            items.addAll(current)
                                            if (params is Collection<*>) {
                                                items.addAll(params)
                                            } else {
                                                items.add(params)
                                            }
                                            // The size before appending is the index of a single
                                            // new item, and it serves as its condition when it has
                                            // none. Traced: 3 existing rows and a plain item give
                                            // "3".
                                            val size = current.size
                                            val selectedConditions = expandTable.selectedSet
                                            if (params is Collection<*>) {
                                                val conditions = (params as Iterable<*>).mapNotNull { conditionOf(it) }
                                                // The selected set is replaced, not changed in
                                                // place, so observers of selectedSet get a new
                                                // value. Nothing happens while its value is null.
                                                selectedConditions.value?.let {
                                                    val updated = it.toMutableSet()
                                                    updated.addAll(conditions)
                                                    selectedConditions.value = updated
                                                }
                                            } else {
                                                val condition = conditionOf(params) ?: size.toString()
                                                selectedConditions.value?.let {
                                                    val updated = it.toMutableSet()
                                                    updated.add(condition)
                                                    selectedConditions.value = updated
                                                }
                                            }
                                            // items was filled from current first, because clear()
                                            // empties current. Without that copy, the existing
                                            // rows would be lost.
                                            current.clear()
                                            current.addAll(items)
                                        }
                                    } else {
                                        outputUpdateForm(
                                            viewModel,
                                            context,
                                            sauryKeyMap,
                                            model.onSelectSourceOutput,
                                            gson,
                                            params,
                                            model,
                                        )
                                    }
                                    // Set only after params were found. The block above then
                                    // leaves the composition and stops reading the back stack.
                                    awaitingResult = false
                                }
                            }
                        }
                    }
                }

                // The current text is passed as the word to search by. The sheet shows while
                // showSheet is true and resets the flag when dismissed.
                ComposeBottomSheetSelector(
                    fetchWordString = text,
                    visible = showSheet,
                    onDismiss = { showSheet = false },
                    model = model,
                    vmSelector = vmSelector,
                    actionList = actions,
                    vmParent = viewModel,
                    screenNavCtrl = vmNav,
                )
            }
        }
    }
}

// True when the text is set and the configured text resolves to a value that does not match
// the key, optionally followed by a "-suffix".
private fun isConfigTextMismatched(
    text: String,
    rules: ModelConfigJsonRules,
    flex: ModelFlex,
    key: String,
): Boolean {
    // An empty text, a missing textKey or an empty configText all count as a match.
    if (text.isNotEmpty()) {
        val textKey = rules.textKey
        if (textKey != null) {
            @Suppress("UNCHECKED_CAST")
            val configText = arrangeConfigString(
                textKey,
                flex.configJsonMap,
                flex.configJsonMap?.get("info") as? MutableMap<String, Any?>,
            )
            // The key is used as a regular expression, so any regex characters in it take effect.
            // Traced: key "K1" against "K1-x" matches and gives false; against "K2" it gives true.
            // An empty key also gives false.
            if (configText != null &&
                configText != "" &&
                !PatternMatcher.matches(key + "(-\\w+)?", configText) &&
                key.isNotEmpty()
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * With hasError set, the field asks to be scrolled into view. The expandable style shows a box
 * whose text is the selection count: a set of 3 shows "3", and an empty or null set shows "", so
 * the placeholder appears. Otherwise the motion-layout style is used. extraContent is composed
 * after either style.
 */
@Composable
fun ComposeSelectionTextField(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    model: ModelFlex,
    actions: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    trailingIconTips: ImageVector? = null,
    valueWrapper: Set<String>? = null,
    isExpandable: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: @Composable RowScope.() -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    validateKey: Int = 0,
    trailingAction: @Composable RowScope.() -> Unit = {},
    extraContent: @Composable () -> Unit = {},
) {
    val hasError = rememberValidateError(model, validateKey)

    val enable = handlerRules(model, validateKey)

    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val coroutineScope = rememberCoroutineScope()

    // Reveal the field again whenever validation reports an error
    LaunchedEffect(hasError, validateKey) {
        if (hasError) {
            // The request runs in the remembered scope, not the effect's scope, so a change to the
            // keys does not cancel a scroll already started. The closure receives the requester.
            coroutineScope.launch(block = ComposeEditTextComposeSelectionTextFieldClosure1x1x1(bringIntoViewRequester))
        }
    }

    if (isExpandable) {
        ComposeInputBoxContainer(
            modifier = Modifier.then(modifier),
            flex = model,
            text = valueWrapper?.size?.takeIf { it > 0 }?.toString().orEmpty(),
            hasError = hasError,
            enable = enable,
            required = model.required,
            leadingContent = leadingIcon,
            trailingContent = trailingIcon,
            trailingIconTips = trailingIconTips,
            trailingAction = trailingAction,
        )
    } else {
        // The arguments are matched by position: inputModifier becomes modifierTrailingIcon,
        // actions becomes sauryKeyMap, valueWrapper becomes selectIdSet, leadingIcon becomes
        // leadComponent, trailingIcon becomes trailingComponent and trailingAction becomes
        // placeholder.
        ComposeSelectionTextFieldOriginStyle(
            modifier,
            inputModifier,
            model,
            actions,
            hasError,
            enable,
            trailingIconTips,
            valueWrapper,
            leadingIcon,
            trailingIcon,
            trailingAction,
        )
    }

    extraContent()
}

@OptIn(ExperimentalMotionApi::class)
@Composable
fun ComposeSelectionTextFieldOriginStyle(
    modifier: Modifier = Modifier,
    modifierTrailingIcon: Modifier = Modifier,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    hasError: Boolean = false,
    isEnabled: Boolean = true,
    trailingIcon: ImageVector? = null,
    selectIdSet: Set<String>? = null,
    leadComponent: @Composable RowScope.() -> Unit = {},
    trailingComponent: @Composable () -> Unit = {},
    placeholder: @Composable RowScope.() -> Unit = {},
) {
    // 0 while nothing is selected, 1 once a selection exists
    val progress = remember { Animatable(initialValue = 0f) }

    // The target is 0 for a null or empty set and 1 otherwise, reached over 500 ms. A new model
    // restarts the animation toward the same rule.
    LaunchedEffect(selectIdSet?.size, model) {
        val target = if ((selectIdSet?.size ?: 0) == 0) 0f else 1f
        progress.animateTo(
            target,
            animationSpec = tween(500)
        )
    }

    Column(modifier = modifier) {
        // Layout ids of the label and the selection box inside the motion scene
        val ids = arrayOf("label", "placeholder")
        // Built on each recomposition. The start state is the chain constraints and the end state
        // is the selection constraints.
        val motionScene = MotionScene { applyMotionScene(ids, this) }
        val theme = selectionFieldColors(hasError, isEnabled)

        // Progress drives the motion scene between its start (0) and end (1) states. The incoming
        // constraints callback always returns true, so the layout is measured again on every
        // constraints change.
        MotionLayout(
            motionScene = motionScene,
            progress = progress.value,
            modifier = Modifier,
            invalidationStrategy = InvalidationStrategy(
                onIncomingConstraints = { old, new -> shouldInvalidateLayout(this, old, new) },
                onObservedStateChange = null,
            ),
        ) {
            val shape = RoundedCornerShape(4.dp)

            // The box carries ids[1], so the motion scene places it as "placeholder". Its minimum
            // height is 56 dp, and its border switches to the error color with hasError.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .layoutId(ids[1])
                    .then(modifier)
                    .heightIn(min = 56.dp)
                    .background(theme.disabledContainerColor, shape)
                    .border(1.dp, if (hasError) theme.errorIndicatorColor else theme.unfocusedIndicatorColor, shape)
            ) {
                leadComponent()
                SpacerInnerHorizontal()

                placeholder()
                SpacerInnerHorizontal()

                if (trailingIcon != null) {
                    Icon(
                        trailingIcon,
                        null,
                        Modifier.then(modifierTrailingIcon),
                        tint = Color.Unspecified
                    )
                }

                SpacerInnerHorizontal()
                trailingComponent()
            }

            // The color switches at the halfway point of progress: surface past 0.5, transparent
            // before. It is animated and handed to the label's drawBehind closure.
            val animColor = animateColorAsState(
                if (progress.value > 0.5f) MaterialTheme.colorScheme.surface else Color.Transparent,
                label = "animColor"
            )

            // The label carries ids[0], so it moves between the two constraint sets. lerp with
            // fraction 1f gives bodySmall as it stands.
            ComposeBaseText(
                modifier = Modifier
                    .layoutId(ids[0])
                    .padding(PaddingValues(4.dp, 0.dp, 4.dp, 0.dp))
                    .drawBehind(ComposeEditTextComposeSelectionTextFieldOriginStyleClosure2x2x2x1(animColor)),
                textKey = model.keyTitle,
                suffix = model.placeholderSupplementKey,
                sauryKeyMap = sauryKeyMap,
                isMustFill = model.required,
                textStyle = lerp(MaterialTheme.typography.bodyLarge, MaterialTheme.typography.bodySmall, 1f)
            )
        }

        // The gap appears only on error. ComposeValidateText is composed in every case.
        if (hasError) {
            SpacerInnerVertical(semiHMargin())
        }

        ComposeValidateText(
            modifier = Modifier.paddingValidateText(),
            modelFlex = model,
            sauryKeyMap = sauryKeyMap
        )
    }
}

// Motion scene of the selection field: a transition between the two constraint sets below.
private fun applyMotionScene(
    refIds: Array<String>,
    scope: MotionSceneScope,
) {
    // Progress 0 uses the first set and progress 1 the second.
    scope.defaultTransition(
        scope.constraintSet { applyChainConstraints(refIds, this) },
        scope.constraintSet { applySelectionConstraints(refIds, this) },
    )
}

// Start state: both references fill the parent.
private fun applyChainConstraints(
    refIds: Array<String>,
    scope: ConstraintSetScope,
) {
    // The references are made by id, so refs[0] is the label and refs[1] is the placeholder box,
    // in the order of the ids array.
    val refs = ArrayList<ConstrainedLayoutReference>(refIds.size)
    for (id in refIds) {
        refs.add(ConstrainedLayoutReference(id))
    }
    val textField = refs[0]
    scope.constrain(textField) { constrainStartTextField(this) }
    val selector = refs[1]
    scope.constrain(selector) { constrainStartSelector(this) }
}

/**
 * All four sides are linked to the parent, so the label is centered vertically over the box. A
 * bias of 0 keeps it at the start when it is narrower than the parent.
 */
private fun constrainStartTextField(scope: ConstrainScope) {
    scope.horizontalBias = 0.0f
    val parent = scope.parent
    scope.start.linkTo(parent.start, 0.dp)
    scope.top.linkTo(parent.top, 0.dp)
    scope.end.linkTo(parent.end, 0.dp)
    scope.bottom.linkTo(parent.bottom, 0.dp)
}

/**
 * The box fills the parent on all four sides in the start state.
 */
private fun constrainStartSelector(scope: ConstrainScope) {
    val parent = scope.parent
    scope.start.linkTo(parent.start, 0.dp)
    scope.top.linkTo(parent.top, 0.dp)
    scope.end.linkTo(parent.end, 0.dp)
    scope.bottom.linkTo(parent.bottom, 0.dp)
}

// End state: the text field collapses onto the top of the selector, which is no longer tied to the parent's bottom.
private fun applySelectionConstraints(
    refIds: Array<String>,
    scope: ConstraintSetScope,
) {
    // Uses the same id order as the start set, so the same references are constrained again.
    val refs = ArrayList<ConstrainedLayoutReference>(refIds.size)
    for (id in refIds) {
        refs.add(ConstrainedLayoutReference(id))
    }
    val textField = refs[0]
    scope.constrain(textField) { constrainEndTextField(refs, this) }
    val selector = refs[1]
    scope.constrain(selector) { constrainEndSelector(this) }
}

private fun constrainEndTextField(
    refs: List<ConstrainedLayoutReference>,
    scope: ConstrainScope,
) {
    scope.horizontalBias = 0.0f
    // Top and bottom are both linked to the box's top edge, so the label is centered on that edge
    // and sits across the border line.
    scope.top.linkTo(refs[1].top, 0.dp)
    scope.bottom.linkTo(refs[1].top, 0.dp)
    val parent = scope.parent
    scope.start.linkTo(parent.start, 0.dp)
    scope.end.linkTo(parent.end, 0.dp)
}

/**
 * The bottom is left free, so the box keeps its own height below the top of the parent.
 */
private fun constrainEndSelector(scope: ConstrainScope) {
    val parent = scope.parent
    scope.start.linkTo(parent.start, 0.dp)
    scope.top.linkTo(parent.top, 0.dp)
    scope.end.linkTo(parent.end, 0.dp)
}

// Invalidates the layout on every constraints change.
private fun shouldInvalidateLayout(
    scope: InvalidationStrategySpecification,
    oldConstraints: Constraints,
    newConstraints: Constraints,
): Boolean = true

/**
 * The cast fails with a ClassCastException if the state holds anything other than a Color.
 */
internal fun textColorValue(textColorState: State<*>): Color = textColorState.value as Color
