/*
 * Renders one form field from a ModelFlex, picking its widget from a type key: keyboardTypeState
 * if given, otherwise the key derived from flex.key. Each branch either draws a text field here or
 * hands flex, viewModel, navigator and shared states to a specialised composable. Typed text
 * passes through onValueChange, which checks length and format, writes the parsed value into
 * flex.content and pushes it out through flex.updateField. Picker results come back through
 * onRefresh, reading the previous back-stack entry's savedStateHandle and running validate before
 * updating flex and textState. ComposeEditTextConfirm wraps the "text" branch and adds a
 * focus-driven overlay.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import com.google.gson.Gson
import app.action.FieldNameConstants
import app.usecase.FormViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import navigation.AppNavigator
import textfield.TextFieldMeasureHelper

/**
 * Dispatches on the type key to draw a single field. A key that matches no branch draws nothing,
 * though the remembered states are still created. firstValue, secondValue and myFormat are not
 * read in this body. callback receives the focus flag, but only the "text"/"address" branch calls
 * it.
 */
@Composable
fun ComposeEditText(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    navigator: AppNavigator? = null,
    flex: ModelFlex,
    map: HashMap<String, Any?>? = null,
    myFormat: DecimalFormat? = null,
    firstValue: Int = FieldNameConstants.DEFAULT_VALUE,
    secondValue: Int = 0,
    callback: (Boolean) -> Unit = {},
    keyboardTypeState: String? = null,
) {
    // The coroutine scope is tied to this composition, so the bring-into-view jobs launched from
    // focus events are cancelled when the field leaves the tree.
    val coroutineScope = rememberCoroutineScope()

    // One requester is shared by whichever branch draws a BasicTextField here, so a focused field
    // can scroll itself into view inside a scrolling parent.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // EditText 内容不为null
    val textState = remember {
        // remember has no key, so textState is seeded from flex.content only on first composition.
        // Later changes to flex.content do not reach the visible text unless a branch writes
        // textState itself. A null content becomes "", and any other value is shown through
        // toString(), for example 12.5 becomes "12.5".
        mutableStateOf(flex.content?.toString() ?: "")
    }
    // Keyboard type
    val keyboardState = remember {
        // Seeded once from flex.keyboardType, falling back to Text. It drives both maxLength and
        // the trailing widgets chosen in the "text" branch.
        mutableStateOf(flex.keyboardType ?: KeyboardType.Text)
    }
    // The limit is recomputed on every composition from keyboardState. For example, Email allows
    // 64 characters and Phone 19. Number allows 3 only when inputType is "fileSize", and every
    // other case is unbounded. onValueChange rejects any edit longer than this limit, and the
    // LaunchedEffect below trims text that is already too long.
    val maxLength = when (keyboardState.value) {
        KeyboardType.Email -> 64
        KeyboardType.Phone -> 19
        KeyboardType.Number -> if (flex.inputType == "fileSize") 3 else Int.MAX_VALUE
        else -> Int.MAX_VALUE
    }
    // Shared error flag handed to child pickers, validate callbacks and the error helpers. -1 is
    // its start value, and the single-select footer resets it to -1.
    val errorState = remember { mutableStateOf(-1) }
    // Holds the alert shown from the Ascii hint icon. The icon and the dialog buttons change it by
    // mutating this object's isShow and message and assigning it back.
    val errorDialogContentState = remember { mutableStateOf(ModelAlertDialog()) }
    // 验证码
    val verificationCodeState = remember {
        // Remembered but not read or written anywhere in this function.
        mutableStateOf(false)
    }
    // 密码可见性
    val passwordState = remember {
        // Password visibility toggle. false means masked. Both password UIs flip it, and the
        // visual transformations read it.
        mutableStateOf(false)
    }
    // 必填星号显示
    val requiredSymbolState = remember {
        // Passed only to getComposeEditTextTextStyleColor, which decides the text colour.
        mutableStateOf(false)
    }
    // EditText获得焦点
    val focusState = remember {
        // Tracks whether the field or one of its children has focus. PlaceholderText and
        // getComposeEditTextTextDecoration read it to change how the field looks.
        mutableStateOf(false)
    }
    // 下拉加载失败
    val dropDownLoadFailureState = remember {
        // This and the next two states are owned here but only read and changed by
        // ComposeEditTextDropdownList. Keeping them here lets them survive while that child leaves
        // and re-enters composition.
        mutableStateOf(false)
    }
    // 下拉数据结果
    val dropDownResultState = remember {
        // Seeded from the flex's spinner data, or an empty list. The drop-down list child and
        // ComposeEditTextSelectByGroups both receive it.
        mutableStateOf(flex.typeSpinner?.data ?: emptyList())
    }
    // 下拉异步加载中
    val dropDownFetchingState = remember {
        mutableStateOf(false)
    }
    // 页头Loading
    val loadingVisibleState = remember {
        // Set from stateCallback of the drop-down menu. No code in this function reads it.
        mutableStateOf(false)
    }

    // 处理输入
    val onValueChange: (String) -> Unit = {
        if (it.length <= maxLength) {
            // flex.keyboardType takes priority over the remembered state when deciding how to
            // parse. Each branch returns the value to store, and only accepted input updates
            // textState, so rejected keystrokes never appear.
            val newValue: Any? = when (flex.keyboardType ?: keyboardState.value) {
                KeyboardType.Decimal -> {
                    // The regex has two alternatives and matches() needs the whole string to fit
                    // one of them. The first is an optional minus, digits, then an optional dot
                    // with more digits. The second is an optional lone dot. So "-12.5", "12.",
                    // "-", "." and "" are accepted, while "1.2.3" and "12a" are rejected.
                    if (Pattern.compile("^(-)?[0-9]*+((\\.[0-9]*?)?)|(\\.)?")
                            .matcher(it).matches()
                    ) {
                        // Accepted text that is not yet a full number, such as "-" or "", parses
                        // to null. In that case flex.content is cleared while the partial text
                        // stays visible for further typing.
                        val number = it.toBigDecimalOrNull()
                        textState.value = it

                        number?.let { safe ->
                            safe.toDouble()
                        } ?: run {
                            null
                        }
                    } else {
                        // "NaN" fails the regex and lands here, where it is stored as 0.0. Its
                        // text is not put into textState. Any other rejected input keeps the
                        // previous flex.content, so the edit is ignored.
                        if (it == "NaN") {
                            0.0
                        } else {
                            flex.content
                        }
                    }
                }
                KeyboardType.Number -> {
                    // Only digits are accepted, and the empty string matches too, which yields
                    // null. A "fileSize" field parses as Long, anything else as Int. An Int
                    // overflow such as "99999999999" also yields null, so flex.content becomes
                    // null while the text still shows the digits.
                    if (Pattern.compile("[0-9]*")
                            .matcher(it).matches()
                    ) {
                        textState.value = it

                        // fileSize 用 Long，其余用 Int
                        when (flex.inputType) {
                            "fileSize" -> it.toLongOrNull()
                            else -> it.toIntOrNull()
                        } ?: null
                    } else {
                        // A non-digit edit keeps the old value and leaves textState alone, so the
                        // character never shows up.
                        flex.content
                    }
                }
                else -> {
                    // Any other keyboard type stores the raw string as-is, with no format check.
                    textState.value = it

                    it
                }
            }

            // flex.content is written before updateField runs. A listener that reads flex back
            // therefore already sees the new value.
            flex.content = newValue

            var safeValue = flex.content

            // A "fileSize" value is pushed out as a Long. A non-Long value goes through
            // toString().toLongOrNull(), and null turns into the string "null", which also parses
            // to null.
            if (flex.inputType == "fileSize") {
                safeValue = if (safeValue is Long) safeValue else safeValue.toString().toLongOrNull()
            }

            // If the Long conversion failed, the value falls back to flex.content. That may itself
            // be null, and null is then what updateField receives.
            safeValue = safeValue ?: flex.content

            if (safeValue != null) {
                flex.updateField?.invoke(safeValue)
            } else {
                flex.updateField?.invoke(null)
            }
        }
    }

    // Runs on first composition and again whenever maxLength changes. If the current text is
    // longer than the new limit, it keeps only the prefix: 25 characters under a Phone limit
    // become the first 19. Only textState is trimmed here, and flex.content is left as it was.
    LaunchedEffect(maxLength) {
        if (textState.value.length > maxLength) {
            textState.value = textState.value.substring(0, maxLength)
        }
    }

    // An explicit keyboardTypeState from the caller wins over the key looked up from flex.key.
    // ComposeEditTextConfirm passes "text" to force the plain text branch.
    when (keyboardTypeState ?: getComposeEditTextKeyboardTypeState(flex.key)) {
        "password" -> {

            // derivedStateOf reads passwordState, so flipping the eye icon recomputes the
            // transformation without rebuilding the text field's other parameters. true shows
            // plain text, and false masks it with PasswordVisualTransformation.
            val visualTransformation by remember {
                derivedStateOf {
                    if (passwordState.value) {
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    }
                }
            }

            // Password entry. Typing goes through the shared onValueChange, so the length and
            // format rules above apply here too.
            BasicTextField(
                modifier = Modifier
                    .apply {
                        if (flex.singleLine) {
                            this.height(48.dp)
                        } else {
                            this
                        }
                    }
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .onFocusEvent {
                        // hasFocus also counts focus held by children. The bring-into-view launch
                        // runs only when this node itself gains focus.
                        focusState.value = it.hasFocus
                        if (it.isFocused) {
                            // The launch uses the composition-scoped coroutine scope and a closure
                            // built from the shared requester.
                            coroutineScope.launch(
                                block = ComposeEditTextComposeEditTextClosure10x2x1x1(bringIntoViewRequester)
                            )
                        }
                    }
                    .background(
                        color = Colors.LightGrey.rgb,
                        shape = RoundedCornerShape(size = 5.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = (if (!flex.mandatory || flex.content != null && flex.isValueValid()) flex.filledColor else flex.errorFilledColor)
                            ?: Colors.TextFieldBackground.rgb,
                        shape = RoundedCornerShape(size = 5.dp)
                    ),
                value = textState.value,
                maxLines = flex.maxLines,
                singleLine = flex.singleLine,
                onValueChange = {
                    onValueChange(it)
                },
                visualTransformation = visualTransformation,
            ) {
                // Draws the decoration around the inner text using textState, maxLength and the
                // same visual transformation as the field. When singleLine is set, its height is
                // fixed at 48.dp.
                TextFieldMeasureHelper(
                    label = {
                        Text(flex.fieldNameLabel)
                    },
                    textState = textState,
                    enabled = flex.enabled,
                    isError = false,
                    maxLength = maxLength,
                    visualTransformation = visualTransformation,
                    interactionSource = remember { MutableInteractionSource() },
                    flexHeight = if (flex.singleLine) 48.dp else null
                ) {
                    // Trailing controls sit on the same grey as the field background and are
                    // pushed to the end: an eye toggle, a thin divider, and a clear button.
                    Row(
                        modifier = Modifier.background(Colors.LightGrey.rgb),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        val value = textState.value

                        // The icon follows passwordState, and a tap flips it, which the derived
                        // transformation picks up. The touch target is 40.dp wide and 40.dp tall
                        // for single-line fields, or 52.dp tall for multi-line fields.
                        FormIcon(
                            id = if (passwordState.value) R.drawable.ic_eye_outlined else R.drawable.ic_eye_off_outlined,
                            size = 24,
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(corner = CornerSize(6.dp)))
                                .clickable {
                                    passwordState.value = !passwordState.value
                                }
                                .size(
                                    width = 40.dp, height = when (flex.singleLine) {
                                        true -> 40.dp
                                        else -> 52.dp
                                    }
                                )
                                .padding(6.dp)
                        )

                        // The divider is 1.dp wide and is hidden with alpha 0 while the text is
                        // empty. Once there is text, it shows at 0.1 alpha on single-line fields
                        // and 0.2 on multi-line fields.
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                                .height(
                                    when (flex.singleLine) {
                                        true -> 24.dp
                                        else -> 32.dp
                                    }
                                )
                                .alpha(
                                    if (value.isEmpty()) 0f else when (flex.singleLine) {
                                        true -> 0.1f
                                        else -> 0.2f
                                    }
                                )
                                .background(Colors.Black.rgb)
                        )

                        FormIcon(
                            id = R.drawable.ic_close_outlined,
                            size = 24,
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(corner = CornerSize(6.dp)))
                                .clickable {
                                    // Clearing skips onValueChange, so no parsing happens. Both
                                    // the visible text and flex.content become "" instead of null,
                                    // and updateField receives "".
                                    textState.value = ""
                                    flex.content = ""
                                    flex.updateField?.invoke("")
                                }
                                .size(
                                    width = 40.dp, height = when (flex.singleLine) {
                                        true -> 40.dp
                                        else -> 52.dp
                                    }
                                )
                                .padding(6.dp)
                        )
                    }
                }

            }
        }
        "confirm" -> {

            // Draws the confirm variant, which in turn calls ComposeEditText with
            // keyboardTypeState "text".
            ComposeEditTextConfirm(
                viewModel = viewModel,
                navigator = navigator,
                model = flex,
            )

        }
        "dropDownMenu" -> {

            // The drop-down menu child owns the picker UI. closeCallback runs on close, disposes
            // the view model, and then picks up the result left on the previous back-stack entry.
            ComposeEditTextDropdownMenu(
                viewModel = viewModel,
                navigator = navigator,
                errorState = errorState,
                flex = flex,
                closeCallback = {
                    viewModel?.dispose()
                    navigator?.previousBackStackEntry?.let {

                        // The update type chooses how the returned result is read: one item, a
                        // comma-separated list, or an enum option. Any other type is ignored, and
                        // so is a missing previous entry.
                        when (getComposeEditTextDropdownMenuUpdateType(Unit)) {
                            "single" -> {
                                // 单选
                                onRefresh<Any, FormViewModel>(
                                    savedStateHandle = it.savedStateHandle,
                                    viewModelStore = it.viewModelStore,
                                    upload = { formViewModel, data ->
                                        formViewModel.mutableFlow.update {
                                            // upload pushes the incoming data into the form view
                                            // model's flow, and refresh then applies the result to
                                            // this field.
                                            data
                                        }
                                    },
                                    refresh = { formViewModel, action ->
                                        validate(
                                            formViewModel,
                                            flex = flex,
                                            item = action.data?.let {
                                                // A null action.data gives a null item, so validate
                                                // runs on null.
                                                getComposeEditTextDropdownMenuMapDataItem(it)
                                            }
                                        ) { result ->
                                            errorState.value = result

                                            // A String result is used as-is. Any other saved value
                                            // is serialised with Gson, and a missing key becomes
                                            // the JSON text "null".
                                            val newValue = it.savedStateHandle[FieldNameConstants.SAVED_RESULT_KEY].let { result ->
                                                if (result is String) result else Gson().toJson(result)
                                            }

                                            // A "fileSize" field whose value really changed stores
                                            // the action's id on flex, with 0 mapped to null, and
                                            // passes that id, not the text, to updateField. An
                                            // unchanged value or any other input type forwards
                                            // newValue itself.
                                            if (flex.inputType == "fileSize" && newValue != flex.content?.toString()) {
                                                flex.id = if (action.data.id == 0) null else action.data.id
                                                flex.content = newValue
                                                flex.updateField?.invoke(
                                                    if (action.data.id == 0) null else action.data.id
                                                )
                                            } else {
                                                flex.updateField?.invoke(
                                                    newValue
                                                )
                                            }

                                            // The shown text is re-read from the helper after the
                                            // result is applied, so the field displays whatever
                                            // label the helper resolves.
                                            textState.value = getComposeEditTextDropdownMenuTextState(Unit)
                                        }
                                        flex.callbackAfterValueChange()

                                        viewModel?.dispose()
                                    },
                                )

                            }
                            "multi" -> {
                                // 多选
                                onRefresh<Any, FormViewModel>(
                                    savedStateHandle = it.savedStateHandle,
                                    viewModelStore = it.viewModelStore,
                                    upload = { formViewModel, data ->
                                        formViewModel.mutableFlow.update {
                                            data
                                        }
                                    },
                                    refresh = { formViewModel, action ->
                                        val updateList =
                                            action.data!!.split(",").toMutableList().apply {
                                                // The raw result is split on commas and empty pieces
                                                // are dropped. For example, "a,,b," becomes
                                                // ["a","b"] and is joined back to "a,b". The !!
                                                // means a null result throws here.
                                                this.removeIf {
                                                    it.isEmpty()
                                                }
                                            }

                                        val newValue = updateList.joinToString(",")

                                        validate(
                                            formViewModel,
                                            flex = flex,
                                            item = newValue
                                        ) { result ->
                                            errorState.value = result

                                            // Same rule as the single branch: a changed "fileSize"
                                            // value stores the action id, with 0 mapped to null,
                                            // and passes it to updateField. Otherwise the joined
                                            // string is passed.
                                            if (flex.inputType == "fileSize" && newValue != flex.content?.toString()) {
                                                flex.id = if (action.data.id == 0) null else action.data.id
                                                flex.content = newValue
                                                flex.updateField?.invoke(
                                                    if (action.data.id == 0) null else action.data.id
                                                )
                                            } else {
                                                flex.updateField?.invoke(
                                                    newValue
                                                )
                                            }

                                            // Shown text is refreshed from the helper once the
                                            // update has been handled.
                                            textState.value = getComposeEditTextDropdownMenuTextState(Unit)
                                        }
                                        flex.callbackAfterValueChange()

                                        viewModel?.dispose()
                                    },
                                )

                            }
                            "enumOptions" -> {
                                // 枚举
                                getComposeEditTextDropdownMenuEnumOptionsUpdateTempField()
                                    ?.let {
                                        // Runs only when the temp-field getter returns non-null.
                                        // That getter is called twice, once here for the check and
                                        // again as updateTempField.
                                        onRefresh<Any, BaseViewModel>(
                                            savedStateHandle = it.savedStateHandle,
                                            viewModelStore = it.viewModelStore,
                                            updateTempField = getComposeEditTextDropdownMenuEnumOptionsUpdateTempField(),
                                            refresh = { _, action ->
                                                validate(
                                                    viewModel,
                                                    flex = flex,
                                                    item = action.data
                                                ) { result ->
                                                    errorState.value = result
                                                    // An enum choice is shown and forwarded as the
                                                    // toString() of the action data. A null result
                                                    // becomes the text "null".
                                                    textState.value = action.data.toString()
                                                    flex.updateField?.invoke(action.data.toString())
                                                }
                                                flex.callbackAfterValueChange()

                                                viewModel?.dispose()
                                            },
                                        )
                                    }

                            }
                        }

                    }
                },
                stateCallback = {
                    loadingVisibleState.value =
                        getComposeEditTextLoadingVisibleState(Unit)
                },
            )

        }
        "dropDownList" -> {

            // The list child reads and writes the three drop-down states owned above, plus map, so
            // loaded or failed results live on across recompositions of this field.
            ComposeEditTextDropdownList(
                viewModel = viewModel,
                errorState = errorState,
                flex = flex,
                map = map,
                dropDownLoadFailureState = dropDownLoadFailureState,
                dropDownResultState = dropDownResultState,
                dropDownFetchingState = dropDownFetchingState
            )

        }
        "dateRangePicker" -> {

            // The formatter is remembered, so the default locale is captured on first composition.
            // It formats dates as month-day hour:minute, for example "03-07 14:05".
            val dateFormat = remember {
                SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            }

            // Five preset ranges with fixed ids, built once. Their localised names are resolved on
            // first composition only.
            var items = remember {
                mutableListOf(
                    ModelTypeSpinner(
                        id = "today",
                        name = FormUtils.GetLocalizedString(R.string.timePeriodOptionsToday),
                        child = null,
                    ),
                    ModelTypeSpinner(
                        id = "yesterday",
                        name = FormUtils.GetLocalizedString(R.string.TimePeriodYesterday),
                        child = null,
                    ),
                    ModelTypeSpinner(
                        id = "lastThreeDays",
                        name = FormUtils.GetLocalizedString(R.string.TimePeriodLast3Day),
                        child = null,
                    ),
                    ModelTypeSpinner(
                        id = "lastWeek",
                        name = FormUtils.GetLocalizedString(R.string.TimePeriodLast7Day),
                        child = null,
                    ),
                    ModelTypeSpinner(
                        id = "age",
                        name = FormUtils.GetLocalizedString(R.string.TimePeriodAge),
                        child = null,
                    ),
                )
            }

            // The date-range picker gets the presets, prev/next page icons and the shared
            // formatter. The icons' padding is 9.dp on the outer side and 8.dp on the inner side.
            ComposeEditTextDatePicker(
                viewModel = viewModel,
                errorState = errorState,
                flex = flex,
                map = map,
                label = flex.fieldNameLabel,
                items = items,
                leadingIcon = {
                    FormIcon(
                        id = R.drawable.ic_prev_page_outlined,
                        size = 24,
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .background(Colors.LightGrey.rgb)
                            .padding(start = 9.dp, top = 9.dp, bottom = 9.dp, end = 8.dp)
                    )
                },
                trailingIcon = {
                    FormIcon(
                        id = R.drawable.ic_next_page_outlined,
                        size = 24,
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .background(Colors.LightGrey.rgb)
                            .padding(start = 8.dp, top = 9.dp, bottom = 9.dp, end = 9.dp)
                    )
                },
                dateFormat = dateFormat,
            )

        }
        "customSingle" -> {

            // 自定义单选框

            ComposeEditTextCustomSingle(
                viewModel = viewModel,
                flex = flex,
                errorState = errorState,
                map = map
            )

        }
        "attachment" -> {

            // 附件

            ComposeEditTextAttachment(
                flex = flex
            )

        }
        "text", "address" -> {
            // Plain text and address entry. It shares onValueChange with the password branch and
            // applies the caller's modifier before its own sizing, so the caller's modifier is
            // applied first.
            BasicTextField(
                value = textState.value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .then(modifier)
                    .fillMaxWidth()
                    .onFocusEvent {
                        // Besides updating focusState, this reports hasFocus to callback.
                        // ComposeEditTextConfirm relies on that to show its overlay.
                        focusState.value = it.hasFocus
                        callback(it.hasFocus)
                        if (it.isFocused) {
                            // Unlike the password branch, this calls bringIntoView directly in the
                            // composition-scoped coroutine.
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .background(Colors.LightGrey.rgb, shape = RoundedCornerShape(4.dp))
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .padding(16.dp),
                enabled = flex.enabled,
                readOnly = flex.cannotEdit ?: false,
                maxLines = getComposeEditTextMaxLines(flex.maxLines),
                singleLine = flex.singleLine,
                interactionSource = remember { MutableInteractionSource() },
                textStyle = LocalTextStyle.current.copy(
                    color = getComposeEditTextTextStyleColor(requiredSymbolState = requiredSymbolState,
                        flex = flex,
                        errorMessage = errorState,
                        textState = textState),
                    textDecoration = getComposeEditTextTextDecoration(focusState = focusState,
                        flex = flex),
                    textAlign = getComposeEditTextTextAlign(flex = flex),
                    fontSize = getComposeEditTextFontSize(flex = flex),
                ),
            ) {
                // The outlined decoration box draws label, placeholder, trailing icon and error
                // state around the inner field.
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = textState.value,
                    visualTransformation = when (flex.keyboardType ?: KeyboardType.Unspecified) {
                        // Masking is applied only when flex.keyboardType is Password, and only
                        // while passwordState is false.
                        KeyboardType.Password -> if (passwordState.value) {
                            VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        }
                        else -> VisualTransformation.None
                    },
                    innerTextField = {
                        if (flex.keyboardType == KeyboardType.Password) {
                            // For password keyboards the inner field is followed by a lock icon.
                            // Tapping it flips passwordState, and the content description changes
                            // with the state.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                getComposeEditTextPasswordInnerTextField(flex = flex,
                                    innerTextField = it)

                                VerticalSpace(1)

                                Icon(
                                    painter = if (passwordState.value) painterResource(android.R.drawable.ic_lock_idle_lock) else painterResource(
                                        android.R.drawable.ic_lock_idle_lock
                                    ),
                                    contentDescription = if (passwordState.value) FormUtils.GetLocalizedString(
                                        R.string.ContentDescriptionHidePassword
                                    ) else FormUtils.GetLocalizedString(R.string.ContentDescriptionClickToShowPassword),
                                    modifier = Modifier
                                        .clickable {
                                            passwordState.value = !passwordState.value
                                        }
                                        .size(24.dp)
                                )
                            }
                        } else {
                            // Non-password layout: inner field content first, then any
                            // keyboard-specific widget pushed to the far end by SpaceBetween.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                getComposeEditTextInnerTextField(flex = flex,
                                    innerTextField = it)

                                // When the label is shown as a placeholder and the placeholder is
                                // non-empty, the placeholder text is drawn inline before the
                                // field. Otherwise the field is drawn with an optional suffix
                                // after it.
                                when (flex.labelLocationPlaceholder && flex.placeholder.isNotNullOrEmpty()) {
                                    false -> {
                                        if (flex.suffix.isNotNullOrEmpty()) {
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                it.invoke()

                                                flex.suffix?.let { safe ->

                                                    Text(text = safe)

                                                }
                                            }
                                        } else {
                                            // No suffix, so only the inner field is drawn.
                                            it.invoke()
                                        }
                                    }
                                    true -> {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            PlaceholderText(
                                                isFocused = focusState.value,
                                                text = textState.value,
                                                placeholder = flex.placeholder,
                                                labelLocationPlaceholder = flex.labelLocationPlaceholder,
                                                mandatory = flex.mandatory,
                                                fontSize = flex.fontSize?.sp ?: 14.sp,
                                            )

                                            Box {

                                                // In this inline-placeholder case the inner field is
                                                // drawn after the placeholder, and the suffix is not
                                                // shown.
                                                it.invoke()

                                            }
                                        }
                                    }
                                }

                                // Extra trailing widgets depend on the remembered keyboard type,
                                // not flex.keyboardType: a contact-book entry for Email and Phone,
                                // and a hint icon with a dialog for Ascii.
                                when (keyboardState.value) {
                                    KeyboardType.Email, KeyboardType.Phone -> {
                                        // onClick is a no-op here, so only the contact-book
                                        // widget's own behaviour applies.
                                        ContactBookCallbacks(
                                            viewModel = viewModel,
                                            text = textState.value,
                                            onClick = {}
                                        )
                                    }
                                    KeyboardType.Ascii -> {
                                        // The dialog model comes from the helper, based on the
                                        // remembered state and the flex key.
                                        val dialog = getComposeEditTextErrorDialog(
                                            errorDialogContentState,
                                            flex.key
                                        )

                                        // The alert is drawn only while isShow is true. Both
                                        // dismissing and OK set isShow to false on the same object
                                        // and assign it back to the state.
                                        if (dialog.isShow) {
                                            AlertDialog(
                                                title = {
                                                    androidx.compose.material3.Text(text = dialog.message ?: FormUtils.GetLocalizedString(
                                                        R.string.errorTypeFailure))
                                                },
                                                onDismissRequest = {
                                                    errorDialogContentState.value = dialog.apply {
                                                        isShow = false
                                                    }
                                                },
                                                confirmButton = {
                                                    TextButton(
                                                        onClick = {
                                                            errorDialogContentState.value =
                                                                dialog.apply {
                                                                    isShow = false
                                                                }
                                                        }
                                                    ) {
                                                        androidx.compose.material3.Text(text = FormUtils.GetLocalizedString(
                                                            R.string.Button_OK))
                                                    }
                                                }
                                            )
                                        }

                                        // Tapping the alert icon marks the dialog as shown with an
                                        // empty fieldType and the under-development hint as its
                                        // message.
                                        Icon(
                                            painter = painterResource(android.R.drawable.ic_dialog_alert),
                                            contentDescription = FormUtils.GetLocalizedString(
                                                R.string.Label_FormHint
                                            ),
                                            modifier = Modifier
                                                .clickable {
                                                    errorDialogContentState.value = dialog.apply {
                                                        isShow = true
                                                        fieldType = ""
                                                        message =
                                                            FormUtils.GetLocalizedString(R.string.Hint_UnderDevelopment)
                                                    }
                                                }
                                                .size(24.dp)
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    },
                    label = getComposeEditTextLabel(flex = flex),
                    placeholder = if (flex.labelLocationPlaceholder) null else {
                        {
                            // This slot is used only when the label is not placed as a
                            // placeholder. Otherwise the placeholder was already drawn inline
                            // above, and here it stays null so it does not appear twice.
                            PlaceholderText(
                                isFocused = focusState.value,
                                text = textState.value,
                                placeholder = flex.placeholder,
                                labelLocationPlaceholder = flex.labelLocationPlaceholder,
                                mandatory = flex.mandatory,
                                fontSize = flex.fontSize?.sp ?: 14.sp
                            )
                        }
                    },
                    trailingIcon = getComposeEditTextTrailingIcon,
                    isError = getComposeEditTextIsError(flex, errorState),
                    interactionSource = remember { MutableInteractionSource() },
                    contentPadding = getComposeEditTextContentPadding(flex),
                )
            }

        }
        "image" -> {

            // 图片

            ComposeEditTextImages(
                viewModel = viewModel,
                navigator = navigator,
                errorState = errorState,
                flex = flex,
                map = map
            )

        }
        "select_multiSelect" -> {

            // Passed to the list child. The footer's onConfirm resets it to false.
            val hasInit = remember {
                mutableStateOf(false)
            }

            // Keyed on Unit, so it runs once each time this branch enters composition and clears a
            // pending retry flag.
            LaunchedEffect(key1 = Unit) {
                if (flex.isRetry.value) {
                    flex.isRetry.value = false
                }
            }

            // flexShow draws the layout only when flex.visible allows it. The title row holds the
            // spinner chips and the add button, the body holds the list, and the footer is
            // optional.
            flexShow(visibility = flex.visible) {
                flexCommonLayout(
                    modifier = Modifier,
                    title = {
                        flexTitle(flex = flex) {
                            Row(
                                modifier = Modifier
                                    .padding(vertical = if (flex.singleLine) 5.dp else 0.dp)
                                    .weight(1f)
                                    .then(
                                        when (flex.maxLines) {
                                            1 -> {
                                                Modifier.horizontalScroll(rememberScrollState())
                                            }
                                            else -> {
                                                Modifier
                                            }
                                        }
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Chips are drawn only when spinner data exists. The weighted
                                // spacer then pushes the add button to the end.
                                flex.typeSpinner?.data?.let { safe ->
                                    EditTextClickableImpl(
                                        flex = flex,
                                        data = safe,
                                        adapterData = null,
                                    )

                                    Spacer(modifier = Modifier.weight(1f))
                                }

                                // Tapping sets fetchingTypeSpinner on the flex. The rotation reads
                                // the same flag.
                                IconButton(
                                    modifier = Modifier
                                        .size(24.dpScaled)
                                        .rotate(if (flex.fetchingTypeSpinner) 360f else 0f),
                                    onClick = {
                                        flex.fetchingTypeSpinner = true
                                    },
                                ) {
                                    Icon(
                                        modifier = Modifier
                                            .size(24.dpScaled)
                                            .background(
                                                color = Colors.LightGrey.rgb,
                                                shape = CircleShape,
                                            )
                                            .padding(4.dpScaled),
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_edit_text_add_white_24),
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    },
                    body = {

                        val cacheKey = remember { mutableStateOf(null as String?) }
                        val listState = remember { mutableStateOf(emptyList<ResponseSingleCached.ElementCached>()) }

                        onRefresh<ResponseCommonList<ElementManageGroups>, FormViewModelMasterDateTable>(
                            viewModel = viewModel,
                            dataField = {
                                it.totalPageNumber to it.pageNumber to it.totalPageSize
                            },
                            refresh = { formViewModel, action ->
                                action.data?.list?.apply {
                                    // The contains check keeps "MasterPagingData" in master_list
                                    // once only, however many pages arrive. The current merged
                                    // list is then handed to valueResultHandler.
                                    if (!formViewModel.master_list.contains("MasterPagingData")) {
                                        formViewModel.master_list.add("MasterPagingData")
                                    }

                                    formViewModel.valueResultHandler(listState.value)
                                }
                            }
                        )

                        onRefresh<ResponseCommon<ResponseList<ElementPagingList>>, BaseViewModel>(
                            viewModel = viewModel,
                            dataValidCheck = {
                                it.data?.isNotEmpty() == true
                            },
                            dataField = {
                                it.data
                            },
                            refresh = { formViewModel, action ->
                                action.data?.asState()?.let { newData ->
                                    val updateList = newData.toMutableList()

                                    // Items already held are put in front of the new page, and
                                    // distinct keeps the first of any equal pair. For example,
                                    // held [A,B] plus new [B,C] gives [A,B,B,C], which becomes
                                    // [A,B,C].
                                    if (listState.value.isNotEmpty()) {
                                        updateList.insertAll(0, listState.value.map { e -> e.asState() })
                                    }

                                    listState.value = updateList.distinct()
                                }
                            }
                        )

                        ComposeEditTextSelectByList(
                            viewModel = viewModel,
                            navigator = navigator,
                            errorState = errorState,
                            flex = flex,
                            hasInit = hasInit,
                            listState = listState,
                            cacheKey = cacheKey
                        )

                    },
                    footer =
                    if (flex.showDetails) {
                        {

                            // The footer exists only when showDetails is set. It shows the spinner
                            // data in multi-select mode, and confirming resets hasInit.
                            flexTypeSpinner(
                                10.dp,
                                flex = flex,
                                data = flex.typeSpinner?.data,
                                multi = true,
                                onConfirm = {
                                    hasInit.value = false
                                }
                            )

                        }
                    } else {
                        // No footer when details are hidden.
                        null
                    },
                )
            }

        }
        "select_singleSelect" -> {

            // Holds the selected ids as strings, derived from flex.content on each composition
            // below.
            val groupSelectState = remember {
                mutableStateOf<List<String>>(emptyList())
            }
            // Remembered but not read in this branch.
            val isAlertState = remember {
                mutableStateOf(false)
            }

            val hasInit = remember {
                mutableStateOf(false)
            }

            // Runs on every composition. A list content keeps only its String elements, so ["a",
            // 1] becomes ["a"], and any other value becomes a one-item list of its text, so 5
            // becomes ["5"]. A null content leaves the previous selection in place.
            flex.content?.let { safe ->
                groupSelectState.value = when {
                    (safe is List<*>)  -> safe.filterIsInstance<String>()
                    else -> listOf(safe.toString())
                }
            }

            // Same title layout as the multi-select branch, but without the horizontal scroll on
            // the chip row.
            flexShow(visibility = flex.visible) {
                flexCommonLayout(
                    modifier = Modifier,
                    title = {
                        flexTitle(flex = flex) {
                            Row(
                                modifier = Modifier.padding(vertical = if (flex.singleLine) 5.dp else 0.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                flex.typeSpinner?.data?.let { safe ->
                                    EditTextClickableImpl(
                                        flex = flex,
                                        data = safe,
                                        adapterData = null,
                                    )

                                    Spacer(modifier = Modifier.weight(1f))
                                }

                                IconButton(
                                    modifier = Modifier
                                        .size(24.dpScaled)
                                        .rotate(if (flex.fetchingTypeSpinner) 360f else 0f),
                                    onClick = {
                                        flex.fetchingTypeSpinner = true
                                    },
                                ) {
                                    Icon(
                                        modifier = Modifier
                                            .size(24.dpScaled)
                                            .background(
                                                color = Colors.LightGrey.rgb,
                                                shape = CircleShape,
                                            )
                                            .padding(4.dpScaled),
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_edit_text_add_white_24),
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    },
                    body = {
                        flex.content = if (flex.isDuplicateDataErrVisible) flex.content else groupSelectState.value

                        val cacheKey = remember { mutableStateOf(null as String?) }
                        val listState = remember { mutableStateOf(emptyList<ResponseSingleCached.ElementCached>()) }

                        onRefresh<ResponseCommonList<ElementManageGroups>, FormViewModelMasterDateTable>(
                            viewModel = viewModel,
                            dataField = {
                                it.totalPageNumber to it.pageNumber to it.totalPageSize
                            },
                            refresh = { formViewModel, action ->
                                action.data?.list?.apply {
                                    // As in multi-select, "MasterPagingData" is added only once,
                                    // and the handler receives the current merged list.
                                    if (!formViewModel.master_list.contains("MasterPagingData")) {
                                        formViewModel.master_list.add("MasterPagingData")
                                    }

                                    formViewModel.valueResultHandler(listState.value)
                                }
                            }
                        )

                        onRefresh<ResponseCommon<ResponseList<ElementPagingList>>, BaseViewModel>(
                            viewModel = viewModel,
                            dataValidCheck = {
                                it.data?.isNotEmpty() == true
                            },
                            dataField = {
                                it.data
                            },
                            refresh = { formViewModel, action ->
                                action.data?.asState()?.let { newData ->
                                    val updateList = newData.toMutableList()

                                    // Held items come first and duplicates are dropped. Unlike
                                    // multi-select, this branch also tags master_list and calls
                                    // valueResultHandler right after each merge.
                                    if (listState.value.isNotEmpty()) {
                                        updateList.insertAll(0, listState.value.map { e -> e.asState() })
                                    }

                                    listState.value = updateList.distinct()

                                    if (!formViewModel.master_list.contains("MasterPagingData")) {
                                        formViewModel.master_list.add("MasterPagingData")
                                    }

                                    formViewModel.valueResultHandler(listState.value)
                                }
                            }
                        )
                        ComposeEditTextSelectByList(
                            viewModel = viewModel,
                            navigator = navigator,
                            errorState = errorState,
                            flex = flex,
                            hasInit = hasInit,
                            listState = listState,
                            cacheKey = cacheKey
                        )

                    },
                    footer =
                    if (flex.showDetails) {
                        {

                            // The error flag is reset to -1 every time the footer composes, not
                            // only when the user confirms.
                            errorState.value = -1

                            // Single-select spinner. Confirming resets hasInit so the list child
                            // starts its setup again.
                            flexTypeSpinner(
                                10.dp,
                                flex = flex,
                                data = flex.typeSpinner?.data,
                                multi = false,
                                onConfirm = {
                                    hasInit.value = false
                                }
                            )

                        }
                    } else {
                        // No footer when details are hidden.
                        null
                    },
                )
            }

        }
        "select_manageGroups" -> {

            // 選択肢テンプレート

            ComposeEditTextSelectByGroups(
                viewModel = viewModel,
                navigator = navigator,
                dropDownResultState = dropDownResultState,
                errorState = errorState,
                groupNameState = textState,
                flex = flex,
            )

        }
        "MapAddProductLinkEditText", "select_managePoints" -> {

            // 倉庫地点

            ComposeEditTextSelectByPoints(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
            )

        }
        "staffCardProduct", "select_inventory_management" -> {

            // 在庫名

            ComposeEditTextSelectByProducts(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
            )

        }
        "MapPaymentRemark", "select_business_categories" -> {

            // 業種

            ComposeEditTextSelectByBusinessCategories(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
            )

        }
        "unit_operation_settings" -> {

            // 単位運算子

            ComposeEditTextSelectByOperators(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
            )

        }
        "group_selection" -> {

            // 部門・グループ

            ComposeEditTextSelectByGroupTreeView(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
            )

        }
        "store_payment_accounts" -> {

            // 支払口座

            ComposeEditTextSelectByTreeList(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
                flexHeight = flex.height
            )

        }
        "store_payment_route" -> {

            // 支払ルート

            ComposeEditTextSelectByTreeList(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
                flexHeight = null
            )

        }
        "select_due_date" -> {

            // 支払期限

            ComposeEditTextPaymentDeadline(
                flex = flex,
            )

        }
        "auto_change" -> {

            // Runs only when the helper accepts flex and map and the flex is marked assigned. It
            // copies valueInternal into the text and pushes it to updateField during composition,
            // so this happens on every recomposition while the condition holds.
            if (getComposeEditTextFlex(flex, map) && flex.isAssign) {
                textState.value = flex.valueInternal ?: ""
                flex.updateField?.invoke(textState.value)

                // Renders the field again without keyboardTypeState, so the nested call picks its
                // branch from flex.key.
                ComposeEditText(
                    viewModel = viewModel,
                    navigator = navigator,
                    flex = flex,
                )
            }

        }
        "Map", "select_work_place" -> {

            // Only the flex is passed, so the work-place picker reads and writes the field on its
            // own.
            ComposeEditTextSelectByWorkPlaces(
                flex = flex
            )

        }
        "frequency" -> {

            // 頻度

            ComposeEditTextSelectByFrequency(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
                errorState = errorState,
                onBackPressed = {
                    viewModel?.dispose()
                }
            )

        }
        "picker" -> {

            // 期日選択

            ComposeEditTextSelectByTime(
                viewModel = viewModel,
                navigator = navigator,
                flex = flex,
                onDismiss = {
                    viewModel?.dispose()
                }
            )

        }
    }
}
/**
 * Draws a text field forced onto the "text" branch and, while it has focus, shows an animated
 * overlay built from enabled, a focus-clearing action and callback. Focus reaches focusState two
 * ways. The modifier's onFocusEvent stores isFocused on the outer node, and the inner callback
 * stores hasFocus. Either event updates the state, and the value written last is the one the
 * overlay reads.
 */
@Composable
fun ComposeEditTextConfirm(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    navigator: AppNavigator? = null,
    model: ModelFlex,
    enabled: Boolean = model.enabled,
    tintColor: Int = FieldNameConstants.DEFAULT_VALUE,
    unspecifiedColor: Int = 0,
    callback: () -> Unit = {},
) {
    // EditText获得焦点
    val focusState = remember {
        // Starts unfocused, so the overlay is hidden until the field gains focus.
        mutableStateOf(false)
    }

    // Read during composition so the lambda below can clear focus from inside the overlay.
    val focusManager = LocalFocusManager.current

    // Hides the overlay first, then drops focus. The focus events that clearFocus triggers also
    // report false, so both sources agree.
    val localFocusManager = {
        focusState.value = false
        focusManager.clearFocus()
    }

    // keyboardTypeState "text" forces the plain text branch whatever flex.key maps to. The tint
    // values are forwarded as firstValue and secondValue.
    ComposeEditText(
        modifier = Modifier
            .then(modifier)
            .onFocusEvent {
                // isFocused counts only this node's own focus. The callback below reports hasFocus
                // instead, which also counts focused children.
                focusState.value = it.isFocused
            },
        viewModel = viewModel,
        navigator = navigator,
        flex = model,
        keyboardTypeState = "text",
        firstValue = tintColor,
        secondValue = unspecifiedColor,
        callback = {
            focusState.value = it
        },
    )

    // The overlay's content closure gets the enabled flag, the focus-clearing lambda and the
    // caller's callback. It is shown only while focusState is true.
    AnimatedVisibility(
        visible = focusState.value,
        content = ComposeEditTextComposeEditTextConfirmClosure4(enabled, localFocusManager, callback),
    )
}
