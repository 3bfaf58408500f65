package com.vallalin.fdwork.compose.widget.base.text

import V1.PageSize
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

// Text input composables: they build the editable text fields with their
// focus, state and style handling, and the helpers they use.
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

    AnimatedVisibility(
        visible = isFocused,
        content = ComposeEditTextComposeBasicTextFieldConfirmClosure5(enabled, onConfirm),
    )
}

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

    val mStatus = remember { mutableStateOf(ModelAlertDialog()) }
    val focus = remember { FocusRequester() }
    val text by remember(mapper, mStatus.value.text) {
        derivedStateOf {
            customText(
                if (flex.permission == SystemPermissionTags.NONE) "N/A"
                else mapper[key].takeIf { !it.isNullOrEmpty() }?.run {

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

    FlexBasicEntity(
        modifier = modifier
            .clearAndSetSemantics { contentDescription = howToGetTitle }
            .clickable {

                if (flex.permission == SystemPermissionTags.EDITABLE) {
                    navigator.appScreenState.editing.operating = key to col
                    if (
                        flex.type.contains(EntryInputTags.dropdown, true) ||
                        flex.type.contains(EntryInputTags.folderScan, true) ||
                        flex.type.contains(EntryInputTags.recursive, true)
                    ) {

                        coroutineScope.launch {

                            mStatus.value = ModelAlertDialog()
                            mStatus.value = mStatus.value.copy(selectionOptionAlertShown = true)
                        }
                    } else if (
                        flex.type.contains(EntryInputTags.numberRange, true) ||
                        flex.type.contains(EntryInputTags.moneyRange, true)
                    ) {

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
                            mStatus.value = mStatus.value.copy(
                                configuredCalendarAlertShown = true,
                                calendarCallback = { it ->

                                    model.appData.editingCommit[key] = it.toDefaultString()
                                }
                            )
                        }
                    } else {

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

    Corner_Dialog_Flow(
        currentDialogStatus = mStatus.value,
        onDismissAction = { },
        onCloseAction = { shouldConfirm ->
            if (shouldConfirm) {
                model.appData.editingCommit[key] = mapper[FieldNameConstants.companyId].orEmpty()
                navigator.appScreenState.editing.clear()
                navigator::navigateBack
                model.appState.commit()
            } else {
                navigator::navigateBack
            }
        }
    )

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
    val confirmed = remember { mutableStateOf(String()) }
    val confirmEntity = remember {
        mutableStateOf(
            ModelFlex(
                controlType = EntryInputTags.normal,
                name = "确认".localized,
                width = AlertDialogDimension.flexCommonWidth
            )
        )
    }
    val interceptor = remember {
        mutableStateOf({ value: String ->

            if (flex.type.contains(EntryInputTags.number, true) || flex.type.contains("整数", true)) {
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

    ComposeTextEntry(
        modifier = modifier.focusRequester(focus::also { if (mapper.containsKey(entryKey)) focus.requestFocus() }),
        value = value,
        entryValueInterceptor = interceptor.value,
        maxLines = mapper.containsKey(entryKey).yes(other = 99) ?: 1,
        limit = flex.maxLength,
        focused = mapper.containsKey(entryKey),
        enabled = EntryInputTags.normal.compareTo(flex.controlType, ignoreCase = true) == 0 || flex.controlType.isEmpty(),
        hint = if (mapper.containsKey(entryKey)) "" else stringResource(Res.string.focusToAppendInformation)
    ) {

        if (isConfirmAvailable) {

            mStatus.value = mStatus.value.copy(confirmAlertShown = true, callback = {

                model.appData.editingCommit[entryKey] = it.replace(Digit, "") + "." + confirmed.value
            })

        } else if (EntryInputTags.normal.compareTo(flex.controlType, ignoreCase = true) == 0 || flex.controlType.isEmpty()) {

            model.appData.editingCommit[entryKey] = interceptor.value(it.replace(Digit, ""))
        } else {

            mStatus.value = mStatus.value.copy(
                infoAlertShown = true, title = "权限不足".localized, content = if (flex.type.contains(EntryInputTags.normal, true)) "当前输入栏目无法直接编辑" else "无法编辑 ${flex.type} 请至侧滑原表预览中编辑"
            )
        }
    }

    Corner_Dialog_Flow(
        currentDialogStatus = mStatus.value,
        onDismissAction = { },
        onCloseAction = {
            mStatus.value = ModelAlertDialog()
        }
    )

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

    var value1 by remember { mutableStateOf(FieldValue(initialValue.orEmpty())) }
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
    ) { value1, confirm ->

        value1 = value1

        entryValueSetter(value1, confirm)

    }
}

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
    val confirmEntity = ModelFlex(
        controlType = EntryInputTags.normal,
        name = "确认".localized,
        width = AlertDialogDimension.flexCommonWidth)
    val confirmField = remember(value.text) { mutableStateOf(String()) }
    val failedTitle = "权限不足".localized
    fun inputParameters() = parametersOf(value, entryValueInterceptor,"")

    val interceptor by remember { derivedStateOf { entryValueInterceptor } }

    val displayValue = remember(value, interceptor?.transform, value.text) {
        Log.d("TEST_COM","DisplayValue called")
        mutableStateOf(
        interceptor?.transform?.invoke(value).run { this?.text?.paddingLimit(limit, value.field) ?: value.text }
    ) }

    val entryLambda : (
        value: FieldValue,
        confirm: Boolean,
    ) -> Unit = { value, confirm ->

        val result = value.text.paddingLimit(Int.MaxValue.toInt(), value.field)
        val previous = value.text

        Log.d("TEST_COM","Entry called")

        if (confirm) {
            Log.d("NOT_IMPL","Not implemented")
            entryValueInterceptor?.apply {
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

            if (interceptor?.permitDirectEdit == true) {

                setter(
                    interceptor?.restore?.invoke(result.copy(text = result.text.checkNumberedInput())) ?: result,
                    false
                )

            } else {
                mStatus.value = mStatus.value.copy(
                    infoAlertShown = true,
                    title = failedTitle
                )
            }
        }
    }

    Log.d("TEST_COM","Enter")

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


    if (mStatus.value.dismissed) return


    CornerDialogFlow(
        currentDialogStatus = mStatus.value,
        onDismissAction = {

        },
        onCloseAction = {

            mStatus.value = it
        }
    )

    if (!mStatus.value.dismissed) return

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

            mStatus.value = ModelAlertDialog()

            val mWholeString = decimalFormatter.format(fraction)

            val fractionDouble = mWholeString.toDouble()

            confirmField.value = if (fractionDouble == 0.0) String() else "$fraction"

            setter(mStatus.value.callback(decimal).run { copy(text = text + "." + confirmField.value) }, true)
        }
    )
}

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
