package com.vallalin.fdwork.compose.widget.base.text

import com.google.gson.Gson as p_2
import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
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
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.splitClearSpace
import com.vallalin.fdwork.template.config_json.outputUpdateForm
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import com.vallalin.fdwork.view_model.config_json.VMConfigJsonApply
import constants.FormConstants
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import selector.ExpandTableModel
import selector.SelectorViewModel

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
    vmNav: NavigationViewModel? = null,
    model: ModelFlex,
    sauryKeyMap: HashMap<String, String> = koinInject(named("KOIN_KEYMAP")),
    decimalFormat: DecimalFormat = koinInject(named("KOIN_CREATION_DECIMAL")),
    maxLines: Int = FormConstants.defaultMaxLines,
    position: Int = 0,
    customInputAvailable: (Boolean) -> Unit = {},
) {

    var text by remember { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    val hasError = rememberValidateError(model, position)
    val maxLength = model.maxLength
    val singleLine = model.singleLine
    var keyboardType by remember { mutableStateOf(KeyboardType.Text) }
    var isMustFill by remember { mutableStateOf(model.required) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    val notifier = model.notifier.collectAsState()
    val scopeInit = rememberCoroutineScope()
    val linkKeys = remember { mutableStateListOf<String>() }
    var lastLinkText by remember { mutableStateOf<String?>(null) }
    val handlerRules = handlerRules(model, position)
    val api = koinInject<ApiService>()
    val gson = koinInject<p_2>()
    val context = LocalContext.current

    val updateModelFlex: (String) -> Unit = remember(maxLength, model) {
        { value ->
            if (value.length <= maxLength) {
                text = value
                model.updateField?.invoke(
                    when (keyboardType) {
                        KeyboardType.Number -> value.toIntOrNull() ?: value
                        KeyboardType.Decimal -> value.toDoubleOrNull() ?: value
                        else -> value
                    },
                )
            }
        }
    }

    // Loads the text from its source once both the url and the params are set
    LaunchedEffect(
        model.textSourceUrl,
        model.textParams,
    ) {
        val (textSourceUrl, textParams) = model.textSourceUrl to model.textParams
        if (!textSourceUrl.isNullOrEmpty() && !textParams.isNullOrEmpty()) {
            scopeInit.launch(Dispatchers.IO) {
                val result = api.fetchText(textSourceUrl, model.textParams)
                if (!result.isNullOrEmpty() && result != text) {
                    updateModelFlex(result)
                }
            }
        }
    }

    LaunchedEffect(model.required, position) {
        isMustFill = model.required
    }

    // Auto deal with linked keys
    LaunchedEffect(key1 = model.linkTextKeys) {
        val linkTextKeys = model.linkTextKeys
        when {
            !linkTextKeys.isNullOrEmpty() -> {
                linkKeys.clear()
                linkTextKeys.splitClearSpace()?.let {
                    linkKeys.addAll(it)
                }
            }
            else -> {
                model.keyOutput
                    ?.takeIf { !it.startsWith("{") }
                    ?.let {
                        linkKeys.clear()
                        linkKeys.add(it)
                    }
            }
        }
    }

    val observerMap = model.observerMap
    val linkText = observerMap?.let { map ->
        linkKeys
            .map { map[it] }
            .joinToString { it?.toString().orEmpty() }
    }

    LaunchedEffect(key1 = linkText) {
        if (linkText == null || linkText == lastLinkText) return@LaunchedEffect
        lastLinkText = linkText
        updateModelFlex(linkText)
    }

    LaunchedEffect(model, position, notifier.value) {
        keyboardType = model.keyboardType ?: KeyboardType.Text

        val content = model.content
        val result = when (keyboardType) {
            KeyboardType.Decimal -> content?.let {
                model.updateField?.invoke(
                    when (content) {
                        is Int -> content.toDouble().also { model.content = it }
                        else -> content
                    },
                )
                (model.decimalFormat ?: decimalFormat).format(content)
            }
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
                content?.toString()?.toIntOrNull()?.toString()
            }
            else -> when (model.inputType) {
                "fileSize" -> {
                    val long = content.toString().toLongOrNull() ?: 0L
                    "${long / 1000} KB"
                }
                else -> content?.toString()
            }
        }

        text = result ?: ""

        if (text.isNotEmpty() &&
            !model.keyOutput.isNullOrEmpty() &&
            !model.textKey.isNullOrEmpty() &&
            model.textKey != model.keyOutput
        ) {
            updateModelFlex(text)
        }
    }

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val modelAlertDialog by remember { mutableStateOf(ModelAlertDialog()) }

    LaunchedEffect(key1 = hasError) {
        if (hasError) focusRequester.requestFocus()
    }

    if (focused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        var focusInit by remember { mutableStateOf(false) }

        // Drops the focus once the keyboard was closed while this field kept it
        LaunchedEffect(imeIsVisible) {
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

    if (model.isOutline) {
        var passwordVisible by remember {
            mutableStateOf(model.keyboardType != KeyboardType.Password)
        }
        val visualTransformation by remember {
            derivedStateOf {
                when {
                    passwordVisible -> VisualTransformation.None
                    else -> PasswordVisualTransformation()
                }
            }
        }

        Column {
            if (model.showTitle) {
                ComposeBaseText(
                    modifier = Modifier.padding(horizontal = resize(25, 375)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    text = model.keyTitle,
                    hint = model.placeholderSupplementKey?.takeIf { it.isNotEmpty() },
                    optionsMap = sauryKeyMap,
                    fontSize = 20,
                )
                SpacerInnerVertical(resize(10, 375))
            }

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
                            optionsMap = sauryKeyMap,
                        )
                    }
                },
                trailingIcon = {
                    when {
                        model.keyboardType == KeyboardType.Password -> {
                            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                                Icon(imageVector = Icons.Default.Lock, contentDescription = null)
                            }
                        }
                        focused && text.isNotEmpty() -> {
                            IconButton(onClick = { text = "" }) {
                                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                            }
                        }
                    }
                },
                supportingText = {
                    Row(horizontalArrangement = Arrangement.SpaceBetween) {
                        ComposeValidateText(
                            model = model,
                            optionsMap = sauryKeyMap,
                        )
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
        var isSelector by remember { mutableStateOf(false) }
        val actions = handlerSelector(model) { isSelector = it }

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
                isError = hasError,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = singleLine,
                maxLines = maxLines,
            )
        }

        when {
            !isSelector -> composeInput(Modifier)
            else -> {
                var showSheet by remember { mutableStateOf(false) }
                val vmSelector = koinViewModel<SelectorViewModel>(
                    key = initKeySpinner(model),
                    parameters = { parametersOf() },
                )
                val disableIdSet = disableIdSetHandler(model, position)
                val selectedData = vmSelector.selectedData.collectAsState()

                LaunchedEffect(selectedData.value) {
                    withContext(Dispatchers.IO) {
                        selectedData.value?.let { updateModelFlex(it.toString()) }
                    }
                }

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

                model.singleSelection = true

                // Takes over the result handed back through the navigation back stack
                if (vmSelector.awaitingResult) {
                    val action = actions.firstOrNull { FormConstants.selectActionNames.contains(it.name) }
                    if (action != null) {
                        val lifecycleEvent = rememberLifecycleEvent()
                        val target = vmNav?.navController?.currentBackStackEntry?.savedStateHandle
                            ?.get<String>("composeBackStackTarget")

                        LaunchedEffect(target, lifecycleEvent) {
                            // Condition of a picked item: its own condition or the first filled id-like value
                            fun conditionOf(item: Any?): String? = when (item) {
                                is ResponseAction -> item.condition
                                is Map<*, *> -> arrayOf(null, "id", "hash", "value")
                                    .firstOrNull { !item[it]?.toString().isNullOrEmpty() }
                                    ?.let { item[it]?.toString() }
                                else -> null
                            }

                            if (lifecycleEvent in arrayOf(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME) &&
                                vmNav != null
                            ) {
                                val params = vmNav.navController.currentBackStackEntry?.savedStateHandle
                                    ?.get<Map<String, Any?>>("composeBackStackParams")
                                if (params != null) {
                                    vmNav.navController.currentBackStackEntry?.savedStateHandle
                                        ?.remove<Any>("composeBackStackParams")

                                    @Suppress("UNCHECKED_CAST")
                                    val info = viewModel?.configJsonMap?.get("info") as? MutableMap<String, Any?>
                                    val configViewModel = viewModel as VMConfigJsonApply
                                    val requiredKeys = configViewModel.flexGroups.value
                                        ?.firstOrNull()
                                        ?.second
                                        ?.filter { it.required }
                                        ?.map { it.keyOutput }
                                        ?.toHashSet()
                                    val filledInfo = info?.filter { (key, value) ->
                                        !((requiredKeys != null && !requiredKeys.contains(key)) ||
                                            value == null ||
                                            when (value) {
                                                is String -> value.isEmpty()
                                                else -> value is List<*> && value.isEmpty()
                                            })
                                    }

                                    if (!filledInfo.isNullOrEmpty()) {
                                        val expandTable =
                                            configViewModel.vmExpandSet?.get("keyExpandTable") as ExpandTableModel?
                                        if (expandTable != null) {
                                            val items = arrayListOf<Any?>()
                                            val current = expandTable.items
                                            items.addAll(current)
                                            if (params is Collection<*>) {
                                                items.addAll(params)
                                            } else {
                                                items.add(params)
                                            }
                                            val size = current.size
                                            val selectedConditions = expandTable.selectedConditions
                                            if (params is Collection<*>) {
                                                val conditions = (params as Iterable<*>).mapNotNull { conditionOf(it) }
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
                                    vmSelector.awaitingResult = false
                                }
                            }
                        }
                    }
                }

                ComposeBottomSheetSelector(
                    text = text,
                    visible = showSheet,
                    onDismiss = { showSheet = false },
                    onSearch = { vmSelector.search(it) },
                    model = model,
                    vmSelector = vmSelector,
                    disableIdSet = disableIdSet,
                    actions = actions,
                    viewModel = viewModel,
                    vmNav = vmNav,
                )
            }
        }
    }
}
