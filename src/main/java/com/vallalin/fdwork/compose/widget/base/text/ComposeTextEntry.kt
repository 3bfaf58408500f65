/*
 * Provides text entry widgets for form fields. ComposableDefaultTextInput picks one of two input
 * styles. The public ComposeEditText turns a field's stored value into display text by type and
 * permission. On a tap it opens a selection, range or calendar dialog, or focuses the inline
 * entry, and it commits edits into model.appData.editingCommit under the field key. The private
 * ComposeEditText adds a number-formatting interceptor and confirm dialogs. ComposeTextEntry keeps
 * a FieldValue and forwards to the FieldValue-based ComposeEditText, which either asks for a
 * decimal confirmation or passes checked direct edits to its setter. In each function a remembered
 * ModelAlertDialog state is the one switch for which dialog shows.
 */
package com.vallalin.fdwork.compose.widget.base.text

import V1.PageSize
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
import V1.b0_2
import Z1.L_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import c0.w_2
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.template.widget.initKeyRepo
import java.util.regex.Pattern
import org.koin.compose.viewmodel.koinViewModel
import y.Q0_2
import I3.p_2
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


// Text entry widgets of another version of the code (they were merged into ComposeEditTextKt.kt): ComposableDefaultTextInput
// (it calls a label-outside input with other parameters and an origin-style input), an entry
// bound to a BaseViewModel's editing commit, its confirm dialogs and ComposeTextEntry. They call classes
// this project does not have (FlexBasicEntity, Corner_Dialog_Flow, EntryInputTags, FieldValue, ...).
@Composable
fun ComposableDefaultTextInput(
    viewModel: BaseViewModel? = null,
    modifier: Modifier = Modifier,
    model: ModelFlex,
    mapper: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    bringIntoViewRequester: BringIntoViewRequester,
    focusRequester: FocusRequester,
    imeAction: Int,
    coroutineScope: CoroutineScope,
    text: String,
    modelAlertDialog: ModelAlertDialog,
    isLabelOutside: Boolean = true,
    isDigital: Boolean = false,
    isSearch: Boolean = true,
    isSelfRemember: Boolean = true,
    isCalendar: Boolean = true,
    isLeftIconTypeA: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = PageSize,
    onSelected: (Boolean) -> Unit = {},
    onExecuteSearchInput: (String) -> Unit = {},
    onConfirmInput: (String) -> Unit = {},
    leadingIcon: (@Composable RowScope.() -> Unit)? = { },
    trailingIcon: (@Composable () -> Unit)? = { },
) {

    // Only the label-outside branch receives maxLength, leadingIcon and trailingIcon, and only the
    // origin style receives mapper. A change to those values therefore shows in one style only.
    if (isLabelOutside) {

        ComposeDefaultTextInputLabelOutsideStyle(
            viewModel = viewModel,
            modifier = Modifier.then(modifier),
            model = model,
            bringIntoViewRequester = bringIntoViewRequester,
            focusRequester = focusRequester,
            imeAction = imeAction,
            coroutineScope = coroutineScope,
            text = text,
            modelAlertDialog = modelAlertDialog,
            isDigital = isDigital,
            isSearch = isSearch,
            isSelfRemember = isSelfRemember,
            isCalendar = isCalendar,
            isLeftIconTypeA = isLeftIconTypeA,
            maxLength = maxLength,
            maxLines = maxLines,
            onSelected = onSelected,
            onExecuteInput = onExecuteSearchInput,
            onConfirmInput = onConfirmInput,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )

    } else {

        ComposeDefaultTextInputOriginStyle(
            viewModel = viewModel,
            modifier = modifier,
            model = model,
            mapper = mapper,
            bringIntoViewRequester = bringIntoViewRequester,
            focusRequester = focusRequester,
            imeAction = imeAction,
            coroutineScope = coroutineScope,
            text = text,
            modelAlertDialog = modelAlertDialog,
            isDigital = isDigital,
            isSearch = isSearch,
            isSelfRemember = isSelfRemember,
            isCalendar = isCalendar,
            isLeftIconTypeA = isLeftIconTypeA,
            maxLines = maxLines,
            onSelected = onSelected,
            onExecuteInput = onExecuteSearchInput,
            onConfirmInput = onConfirmInput,
        )
    }
}


/**
 * This is the entry cell of one field. key picks its value from mapper and its slot in
 * editingCommit. col is stored with key as the cell being edited when the user taps.
 */
@Composable
fun ComposeEditText(
    modifier: Modifier,
    model: BaseViewModel,
    navigator: ComposeNavigator,
    flex: ModelFlex,
    mapper: HashMap<String, String>,
    decimalFormatter: DecimalFormat,
    col: Int,
    format: Int = 0,
    customText: ((String) -> String) = { it },
    key: String,
    isConfirmAvailable: Boolean = false,
    howToGetTitle: String = ""
) {

    // One dialog state is shared by the tap handler, Corner_Dialog_Flow and the private
    // ComposeEditText. Every tap replaces it wholesale.
    val mStatus = remember { mutableStateOf(ModelAlertDialog()) }
    // This requester is shared with the private entry, so a tap here and the LaunchedEffect there
    // focus the same field.
    val focus = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    // Remember keys are compared with equals, and a HashMap changed in place still equals itself.
    // Adding or changing entries in the same mapper therefore does not recompute text; a new
    // dialog text or a new mapper instance does.
    val text by remember(mapper, mStatus.value.text) {
        derivedStateOf {
            // Precedence: NONE permission gives N/A. Otherwise a missing or empty mapper value
            // falls back to placeholder. Otherwise the type decides the format. customText then
            // wraps whichever string was chosen, N/A and placeholder included.
            customText(
                if (flex.permission == SystemPermissionTags.NONE) "N/A"
                else mapper[key].takeIf { !it.isNullOrEmpty() }?.run {

                    // when takes the first matching branch. A number type with format 3 skips all
                    // three number branches and, unless the type also contains a later tag, shows
                    // the raw string.
                    when {

                        flex.type.contains(EntryInputTags.number, true) && format == 0 -> {

                            decimalFormatter.format(this.toDouble())
                        }

                        flex.type.contains(EntryInputTags.number, true) && format == 1 -> {

                            this.formatToCurrency()
                        }

                        flex.type.contains(EntryInputTags.number, true) && format == 2 -> {

                            this.formatToPercent()
                        }

                        // Date and recruitment-date fields share one display format, the same one
                        // the tap handler treats as calendar fields.
                        flex.type.contains(EntryInputTags.date, true) ||
                                flex.type.contains(EntryInputTags.recruitmentDate, true) -> {

                            this.toDateDefaultString()
                        }

                        flex.type.contains(EntryInputTags.numberRange, true) -> {

                            this.toRangeShowFormat("%s 个月-%s 个月")
                        }

                        flex.type.contains(EntryInputTags.moneyRange, true) -> {

                            this.toRangeShowFormat("%s 元-%s 元")
                        }

                        else -> {

                            this
                        }
                    }
                } ?: flex.placeholder
            )
        }
    }

    // Read-only and hidden fields still get the click modifier, but its handler acts only for
    // EDITABLE.
    FlexBasicEntity(
        modifier = modifier
            .clearAndSetSemantics { contentDescription = howToGetTitle }
            .clickable {

                if (flex.permission == SystemPermissionTags.EDITABLE) {
                    // The key and column are recorded as the cell in edit before the code decides
                    // how to edit it, whether a dialog opens or focus moves.
                    navigator.appScreenState.editing.operating = key to col
                    if (
                        flex.type.contains(EntryInputTags.dropdown, true) ||
                        flex.type.contains(EntryInputTags.folderScan, true) ||
                        flex.type.contains(EntryInputTags.recursive, true)
                    ) {

                        // Resetting to a blank ModelAlertDialog before copying in one flag clears
                        // every flag and callback left by an earlier dialog, so only the selection
                        // dialog is raised.
                        coroutineScope.launch {

                            mStatus.value = ModelAlertDialog()
                            mStatus.value = mStatus.value.copy(selectionOptionAlertShown = true)
                        }
                    } else if (
                        flex.type.contains(EntryInputTags.numberRange, true) ||
                        flex.type.contains(EntryInputTags.moneyRange, true)
                    ) {

                        // The same reset-then-flag step applies here, so only the range dialog is
                        // raised.
                        coroutineScope.launch {

                            mStatus.value = ModelAlertDialog()
                            mStatus.value = mStatus.value.copy(rangeInputAlertShown = true)
                        }
                    } else if (
                        flex.type.contains(EntryInputTags.date, true) ||
                        flex.type.contains(EntryInputTags.recruitmentDate, true)
                    ) {

                        coroutineScope.launch {

                            mStatus.value = ModelAlertDialog()
                            // The calendar callback writes the picked date, as toDefaultString
                            // renders it, straight into editingCommit under key. It does not touch
                            // navigation or the operating cell.
                            mStatus.value = mStatus.value.copy(
                                configuredCalendarAlertShown = true,
                                calendarCallback = { it ->

                                    model.appData.editingCommit[key] = it.toDefaultString()
                                }
                            )
                        }
                    } else {

                        // Any other type edits inline: focus moves to the requester attached to
                        // the private entry below.
                        focus.requestFocus()
                    }
                }
            },
        isAccessible = flex.permission in listOf(SystemPermissionTags.EDITABLE, SystemPermissionTags.READABLE),
        isAccessibilityHidden = flex.permission == SystemPermissionTags.NONE,
        currency = flex.currency,
        isAssociation = flex.isAssociation,
        unit = flex.unit,
        title = flex.name.getLocalizedString(),
        text = text,
        tint = flex.tint,
        hint = flex.placeholder,
        howToGetTitle = howToGetTitle,
        isEditing = mapper.containsKey(key)
    )

    // With shouldConfirm true, the close commits mapper's companyId value under key, clears the
    // editing marker, navigates back and then commits appState, in that order. With false it only
    // navigates back.
    Corner_Dialog_Flow(
        currentDialogStatus = mStatus.value,
        onDismissAction = { },
        onCloseAction = { shouldConfirm ->
            if (shouldConfirm) {
                // orEmpty stores an empty string when mapper has no companyId entry.
                model.appData.editingCommit[key] = mapper[FieldNameConstants.companyId].orEmpty()
                navigator.appScreenState.editing.clear()
                navigator.navigateBack()
                model.appState.commit()
            } else {
                navigator.navigateBack()
            }
        }
    )

    // The same FocusRequester and mStatus are passed down, so the tap handler above and the entry
    // below share focus and dialogs.
    ComposeEditText(
        modifier = Modifier,
        focus = focus,
        model = model,
        mapper = mapper,
        mStatus = mStatus,
        entryKey = key,
        rowNum = col,
        value = text,
        flex = flex,
        decimalFormatter = decimalFormatter,
        format = format,
        isConfirmAvailable = isConfirmAvailable
    )
}

/**
 * Binds the inline entry of one field. It shows value and requests focus once mapper holds
 * entryKey. On each entry it chooses between a deferred confirm dialog, a direct commit through
 * the interceptor and a no-permission notice.
 */
@Composable
private fun ComposeEditText(
    modifier: Modifier = Modifier,
    model: BaseViewModel,
    mapper: HashMap<String, String>,
    decimalFormatter: DecimalFormat,
    value: String,
    flex: ModelFlex,
    format: Int = 0,
    entryKey: String,
    rowNum: Int,
    focus: FocusRequester,
    mStatus: MutableState<ModelAlertDialog>,
    isConfirmAvailable: Boolean,
) {
    // This holds the fraction part chosen in the digital dialog. The confirm callback appends it
    // after a dot when it commits.
    val confirmed = remember { mutableStateOf(String()) }
    // Built once for this slot, so later changes to flex never reach the dialog's option.
    val confirmEntity = remember {
        mutableStateOf(
            ModelFlex(
                controlType = EntryInputTags.normal,
                name = "确认".localized,
                width = AlertDialogDimension.flexCommonWidth
            )
        )
    }
    // The lambda is remembered without keys. It keeps the flex, format and decimalFormatter of the
    // first composition even if the caller passes new ones later.
    val interceptor = remember {
        mutableStateOf({ value: String ->

            if (flex.type.contains(EntryInputTags.number, true) || flex.type.contains("整数", true)) {
                // Numeric or integer types pass through checkNotNegative first. Format 0 then uses
                // decimalFormatter, 1 currency and 2 percent; any other format returns an empty
                // string, so format 3 turns 5 into an empty string.
                val result = value.checkNotNegative()
                when (format) {
                    0 -> {

                        decimalFormatter.format(result)
                    }

                    1 -> {

                        result.formatToCurrency()
                    }

                    2 -> {

                        result.formatToPercent()
                    }

                    else -> {

                        ""
                    }
                }
            } else {

                value
            }
        })
    }

    // Keyed on the Boolean itself, focus is requested once each time entryKey appears in mapper,
    // not on every recomposition.
    LaunchedEffect(mapper.containsKey(entryKey)) {
        if (mapper.containsKey(entryKey)) focus.requestFocus()
    }

    ComposeTextEntry(
        modifier = modifier.focusRequester(focus),
        value = value,
        entryValueInterceptor = interceptor.value,
        maxLines = mapper.containsKey(entryKey).yes(other = 99) ?: 1,
        limit = flex.maxLength,
        focused = mapper.containsKey(entryKey),
        enabled = EntryInputTags.normal.compareTo(flex.controlType, ignoreCase = true) == 0 || flex.controlType.isEmpty(),
        hint = if (mapper.containsKey(entryKey)) "" else stringResource(Res.string.focusToAppendInformation)
    ) {

        // Confirm mode defers the commit. The callback stores the text with Digit matches removed,
        // then a dot, then confirmed.value, so with confirmed empty the stored text ends in the
        // dot.
        if (isConfirmAvailable) {

            mStatus.value = mStatus.value.copy(confirmAlertShown = true, callback = {

                model.appData.editingCommit[entryKey] = it.replace(Digit, "") + "." + confirmed.value
            })

        } else if (EntryInputTags.normal.compareTo(flex.controlType, ignoreCase = true) == 0 || flex.controlType.isEmpty()) {

            // Editable text goes through the interceptor, so numeric fields are stored in their
            // formatted form, not as typed.
            model.appData.editingCommit[entryKey] = interceptor.value(it.replace(Digit, ""))
        } else {

            // Other control types only raise an info dialog. Its content depends on whether type
            // contains the normal tag.
            mStatus.value = mStatus.value.copy(
                infoAlertShown = true, title = "权限不足".localized, content = if (flex.type.contains(EntryInputTags.normal, true)) "当前输入栏目无法直接编辑" else "无法编辑 ${flex.type} 请至侧滑原表预览中编辑"
            )
        }
    }

    // Any close resets mStatus to blank, which lowers every flag at once.
    Corner_Dialog_Flow(
        currentDialogStatus = mStatus.value,
        onDismissAction = { },
        onCloseAction = {
            mStatus.value = ModelAlertDialog()
        }
    )

    // Order matters in decimalCallback. confirmed is set before mStatus.value.callback runs
    // because that callback reads confirmed.value, and the status is reset only afterwards because
    // the reset would drop the callback. A fraction that formats to zero leaves confirmed empty.
    Corner_Dialog_Digital(
        title = "确认".localized,
        option = confirmEntity.value,
        currentDialogStatus = mStatus.value,
        onDismissAction = {
            mStatus.value = ModelAlertDialog()
        },
        onCloseAction = {
            mStatus.value = ModelAlertDialog()
        },
        decimalCallback = { decimal, fraction ->

            val fractionDouble = decimalFormatter.format(fraction).toDouble()
            confirmed.value = if (fractionDouble == 0.0) "" else "$fraction"
            mStatus.value.callback(decimal)
            mStatus.value = ModelAlertDialog()
        }
    )
}

@Preview
@Composable
private fun PreviewComposeEditText() {

    val mSet by remember {
        mutableStateOf(
            ModelFlex(
                id = WorkflowTemplateTags.created, name = LocalizedCurrent("项目名称"), width = 4, require = false, type = EntryInputTags.normal, placeholder = "", isReference = false, isAccount = false,
                permission = SystemPermissionTags.EDITABLE,

                )
        )
    }


    AppTheme {
    }
}

/**
 * The entry holds the last FieldValue it produced, starting from initialValue or empty. Each edit
 * replaces it before entryValueSetter is called, so the setter and the next composition see the
 * same value. Confirmation is offered only when isDigital is false.
 */
@Composable
fun ComposeTextEntry(
    modifier: Modifier = Modifier,
    value: String,
    style: EditTextStyle = EditTextStyle.Decoration,
    maxLines: Int = 1,
    isDigital: Boolean = true,
    limit: Int = PageSize,
    focused: Boolean = false,
    enabled: Boolean = true,
    hint: String? = null,
    initialValue : String? = null,
    entryValueInterceptor: EntryComposeInterceptor? = null,
    entryValueSetter: EntryComposeSetter,
) {

    // initialValue is read only on first composition; later changes to it are ignored.
    var value1 by remember { mutableStateOf(FieldValue(initialValue.orEmpty())) }
    // The hint shows only when the entry is unfocused and empty. With focused false, empty text
    // gives hint and text 3 gives null.
    val hintText by remember(focused, value1.text) { derivedStateOf { if (focused || value1.text.isNotEmpty()) null else hint } }

    ComposeEditText(
        modifier = modifier,
        style = style,
        value = value1.copy(value),
        maxLines = maxLines,
        limit = limit,
        hint = hintText,
        isDigital = isDigital,
        enabled = enabled,
        isConfirmAvailable = !isDigital,
        entryValueInterceptor = entryValueInterceptor
    ) { newValue, confirm ->

        value1 = newValue

        entryValueSetter(value1, confirm)

    }
}

/**
 * Edits a FieldValue. The display text comes from the interceptor's transform, padded to limit.
 * Each entry either opens the decimal confirm flow or, when the interceptor permits direct edits,
 * sends the checked and restored value to setter with confirm false. Otherwise it shows a notice
 * titled failedTitle.
 */
@Composable
fun ComposeEditText(
    modifier: Modifier = Modifier,
    style: EditTextStyle = EditTextStyle.Decoration,
    value: FieldValue,
    maxLines: Int = 1,
    hint: String? = null,
    isDigital: Boolean = true,
    isConfirmAvailable: Boolean = false,
    decimalLimit: Int = 2,
    limit: Int = PageSize,
    enabled: Boolean = true,
    entryValueInterceptor: EntryComposeInterceptor? = null,
    setter: EntryComposeSetter
) {

    val mStatus = remember { mutableStateOf(ModelAlertDialog()) }
    // confirmEntity is rebuilt on every recomposition, not remembered.
    val confirmEntity = ModelFlex(
        controlType = EntryInputTags.normal,
        name = "确认".localized,
        width = AlertDialogDimension.flexCommonWidth)
    // This resets to empty whenever value.text changes, so a fraction confirmed for earlier text
    // does not carry over.
    val confirmField = remember(value.text) { mutableStateOf(String()) }
    val failedTitle = "权限不足".localized
    fun inputParameters() = parametersOf(value, entryValueInterceptor,"")

    // The remember has no keys and the parameter is not snapshot state. interceptor therefore
    // stays the first entryValueInterceptor passed, while the confirm path below reads the current
    // parameter.
    val interceptor by remember { derivedStateOf { entryValueInterceptor } }

    // transform output is padded by paddingLimit with limit and value.field. If the interceptor or
    // its transform is null, or transform returns null, the raw value.text is shown.
    val displayValue = remember(value, interceptor?.transform, value.text) {
        Log.d("TEST_COM","DisplayValue called")
        mutableStateOf(
        interceptor?.transform?.invoke(value).run { this?.text?.paddingLimit(limit, value.field) ?: value.text }
    ) }

    // The lambda's value parameter shadows the outer value, so result and previous both come from
    // the new entry, not from what is displayed.
    val entryLambda : (
        value: FieldValue,
        confirm: Boolean,
    ) -> Unit = { value, confirm ->

        val result = value.text.paddingLimit(Int.MaxValue.toInt(), value.field)
        val previous = value.text

        Log.d("TEST_COM","Entry called")

        if (confirm) {
            Log.d("NOT_IMPL","Not implemented")
            // The confirm path needs an interceptor: with entryValueInterceptor null, a confirming
            // entry changes nothing.
            entryValueInterceptor?.apply {
                // The callback keeps a field of -1 and otherwise clamps it to the text's last
                // index; field 7 on text abc becomes 2. It then sends setter the text with Digit
                // matches removed, a dot and previous, with confirm true.
                mStatus.value = mStatus.value.copy(

                    confirmAlertShown = true,
                    callback = { dialogInput ->

                        Log.d("TEST_COM","Callback called")
                        val text = dialogInput.text
                        val field = dialogInput.field.takeIf { it == -1 }
                            ?:text.let { if (dialogInput.field > it.lastIndex) it.lastIndex else dialogInput.field }

                        setter(FieldValue(text.replace(Digit, "") + ".$previous", field), true)
                    }
                )
            }

        }  else {
            Log.d("TEST_COM","Not confirm")

            // Direct edits use the remembered interceptor. checkNumberedInput runs on the padded
            // result text, restore maps it back, and without restore the padded result goes to
            // setter unchanged.
            if (interceptor?.permitDirectEdit == true) {

                setter(
                    interceptor?.restore?.invoke(result.copy(text = result.text.checkNumberedInput())) ?: result,
                    false
                )

            } else {
                // Without permission, only the info flag and failedTitle are set on the current
                // status; other flags stay as they were.
                mStatus.value = mStatus.value.copy(
                    infoAlertShown = true,
                    title = failedTitle
                )
            }
        }
    }

    Log.d("TEST_COM","Enter")

    // isTextNotNull is remembered per displayValue state object, which is replaced only when its
    // own keys change. The value is computed from value.text at that time.
    ComposeEditText(
        modifier = modifier.focusable(enabled),
        style = style,
        hint = hint,
        displayText = displayValue,
        value = value,
        isTextNotNull = remember(displayValue) { mutableStateOf(value.text.isNotEmpty()) },
        maxLines = maxLines,
        isDigital = isDigital,
        enabled = enabled,
        isConfirmAvailable = isConfirmAvailable,
        entryLambda = entryLambda
    )


    // A dismissed status skips both dialogs, but the entry above is still drawn.
    if (mStatus.value.dismissed) return


    // onCloseAction stores whatever status the dialog hands back, so the dialog decides the next
    // state.
    CornerDialogFlow(
        currentDialogStatus = mStatus.value,
        onDismissAction = {

        },
        onCloseAction = {

            mStatus.value = it
        }
    )

    // The decimal dialog is composed only while confirmAlertShown is set.
    if (!mStatus.value.confirmAlertShown) return

    // In decimalCallback the pending callback is read before mStatus is reset, since the blank
    // status carries no callback. A fraction whose text parses to 0.0 leaves confirmField empty.
    // setter then receives callback(decimal) with a dot and confirmField appended to its text,
    // with confirm true.
    CornerDecimalDialogFlow(
        title = "确认".localized,
        dialogColor = AppColors.white,
        option = confirmEntity,
        confirmValue = confirmField,
        currentDialogStatus = mStatus.value,
        onDismissAction = {

            mStatus.value = ModelAlertDialog()
        },
        onCloseAction = {
            mStatus.value = it.orGetDefault { ModelAlertDialog() }

        },
        decimalCallback = { decimal, fraction ->

            val callback = mStatus.value.callback
            mStatus.value = ModelAlertDialog()

            val mWholeString = "$fraction"

            val fractionDouble = mWholeString.toDouble()

            confirmField.value = if (fractionDouble == 0.0) String() else "$fraction"

            setter(callback(decimal).run { copy(text = text + "." + confirmField.value) }, true)
        }
    )
}

/**
 * The preview keeps mText locally and replaces it with every entered value, ignoring confirm.
 */
@Preview
@Composable
private fun PreviewComposeTextEntry() {

    AlignHorizontal {

        var mText by remember { mutableStateOf(FieldValue("12345")) }

        ComposeEditText(
            hint = stringResource(Res.string.pleaseEnter),
            value = mText,
            style = EditTextStyle.TransparentOutLine,
        ) { value, confirm ->

            mText = value
        }
    }
}
