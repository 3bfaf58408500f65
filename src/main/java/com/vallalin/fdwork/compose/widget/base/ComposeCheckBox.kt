/*
 * Compose checkbox widgets for form fields and selectable list items. ComposeBottomSheetCheckBox
 * renders one list entry with a checkbox, an optional avatar and its text, keeps its own checked
 * state and reports taps through toggleChecked. The model-bound ComposeCheckBox turns
 * model.content ("true"/"y" or "false"/"n" in any case) into a checked flag, maps that flag to a
 * matching option id, and writes the id back to the model and its callbacks. The parameter-driven
 * ComposeCheckBox only draws and reports, and ComposeCheckBoxByStyle chooses it for the
 * "batchActions" style, where toggles edit a FormViewModel's selected items and ids.
 * ComposeCircleCheckBox is the round variant that both list widgets can use.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.theme.NoRippleTheme
import com.vallalin.fdwork.compose.theme.colorDisabledItem
import com.vallalin.fdwork.compose.theme.colorUnchecked
import com.vallalin.fdwork.compose.theme.textStyleCheckBox
import com.vallalin.fdwork.compose.theme.textStyleSheetCheckBox
import com.vallalin.fdwork.compose.widget.handler.rememberSelection
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.config.ModelConfigJson
import com.vallalin.fdwork.model.config.ModelConfigJsonRules
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.widget.getFieldValue
import app.action.FieldNameConstants
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.view_model.BaseViewModel
import app.usecase.FormViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import java.util.Locale

/**
 * Checked state starts false and follows the checked parameter through an effect; user taps flip
 * it locally at once and also call toggleChecked with the action. disabledRules is read only as an
 * effect key, so a change to it re-runs the enabled recompute.
 */
@Composable
fun ComposeBottomSheetCheckBox(
    modifier: Modifier = Modifier,
    model: ModelFlex,
    selectedIds: Set<String>,
    action: Any,
    checked: Boolean = false,
    enabled: Boolean = true,
    circleCheckBox: Boolean = false,
    disabledIds: Set<String>? = null,
    disabledRules: List<ModelConfigJsonRules>? = null,
    headerRules: List<ModelConfigJsonRules>? = null,
    checkedColor: Color = MaterialTheme.colorScheme.primary,
    fontColor: Color = MaterialTheme.colorScheme.onSurface,
    disabledColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    isEmployee: Boolean = model.selectType == "employee",
    toggleChecked: (Any, Boolean) -> Unit,
) {
    // Kept as a MutableState object, not only a delegate, so it can be handed to
    // updateTextCheckStatus; checkStatus reads and writes the same state.
    val checkStatusState = remember { mutableStateOf(false) }
    var checkStatus by checkStatusState
    val textStyle = remember { mutableStateOf<TextStyle?>(null) }
    // An item whose id is listed in disabledIds starts out disabled
    var stateEnabled by remember {
        // remember has no keys, so this value is computed once; the effect keyed on enabled,
        // disabledIds and disabledRules refreshes it later.
        mutableStateOf(
            enabled && disabledIds?.contains(action.convertToId(selectType = model.selectType)) != true
        )
    }
    // A header row hides its checkbox in both the ConstraintSet and the content; it is set by the
    // effect keyed on the header rule count.
    var isHeader by remember { mutableStateOf(false) }

    val updateTextCheckStatus: (MutableState<Boolean>, Boolean) -> Unit = { state, value ->
        state.value = value
    }

    // Copies the caller's checked value into local state whenever that parameter changes,
    // overriding any local toggle.
    LaunchedEffect(checked) {
        updateTextCheckStatus(checkStatusState, checked)
    }

    LaunchedEffect(checkStatus) {
        updateTextCheckStatus(checkStatusState, checkStatus)
    }

    // Disabled wins over checked: with enabled false and checkStatus true the text gets
    // disabledColor. The value recomputes when checkStatus changes because it is a state read
    // inside derivedStateOf.
    val textColor by remember {
        derivedStateOf {
            when {
                !enabled -> disabledColor
                checkStatus -> checkedColor
                else -> fontColor
            }
        }
    }

    LaunchedEffect(enabled, disabledIds, disabledRules) {
        stateEnabled = enabled &&
                disabledIds?.contains(action.convertToId(selectType = model.selectType)) != true
    }

    // Only a Map action with at least one header rule counts as a header; for example, a String
    // action with two rules stays a normal row.
    LaunchedEffect(headerRules?.size) {
        isHeader = action is Map<*, *> && !headerRules.isNullOrEmpty()
    }

    CompositionLocalProvider(LocalTextStyle provides textStyleSheetCheckBox) {
        val hMargin = hMargin()
        // These strings tie each child's layoutId to its reference in the ConstraintSet, so both
        // sides must use the same array entries.
        val ids = arrayOf("checkBox", "avatar", "content")
        val checkConstraint = ConstraintSet {
            val checkBox = createRefFor(ids[0])
            val avatar = createRefFor(ids[1])
            val content = createRefFor(ids[2])
            constrain(checkBox) {
                start.linkTo(parent.start, hMargin)
                centerVerticallyTo(parent)
                visibility = if (isHeader) Visibility.Gone else Visibility.Visible
            }
            constrain(avatar) {
                start.linkTo(checkBox.end, hMargin)
                centerVerticallyTo(parent)
                visibility = if (isEmployee) Visibility.Visible else Visibility.Gone
            }
            constrain(content) {
                // The text starts after the avatar for employee rows and after the checkbox
                // otherwise, with hMargin on both sides.
                start.linkTo(if (isEmployee) avatar.end else checkBox.end, hMargin)
                end.linkTo(parent.end, hMargin)
                centerVerticallyTo(parent)
                // fillToConstraints lets the text take the space between its start link and the
                // parent end, wrapping instead of overflowing.
                width = Dimension.fillToConstraints
            }
        }
        // Gated on the enabled parameter, while the row click and the checkbox are gated on
        // stateEnabled, so a toggle happens only when both allow it.
        val updateCheck: (Boolean) -> Unit = { value ->
            if (enabled) {
                checkStatus = value
                toggleChecked(action, value)
            }
        }
        ConstraintLayout(
            constraintSet = checkConstraint,
            modifier = modifier
                .background(if (stateEnabled) Color.Transparent else colorDisabledItem, RectangleShape)
                .clickable {
                    if (stateEnabled) {
                        updateCheck(!checkStatus)
                    }
                },
        ) {
            if (!isHeader) {
                if (circleCheckBox) {
                    ComposeCircleCheckBox(
                        modifier = Modifier.layoutId(ids[0]),
                        enabled = stateEnabled,
                        checked = checkStatus,
                        onCheckChange = updateCheck,
                    )
                } else {
                    Checkbox(
                        checked = checkStatus,
                        onCheckedChange = updateCheck,
                        modifier = Modifier.layoutId(ids[0]),
                        enabled = stateEnabled,
                    )
                }
            }
            if (isEmployee) {
                ComposeAvatar(
                    modifier = Modifier.layoutId(ids[1]),
                    url = FieldNameConstants.pictureFieldNames.firstNotNullOfOrNull { action.getFieldValue(it)?.toString() },
                    userId = action.convertToId(selectType = model.selectType),
                    name = action.toString(),
                )
            }
            ComposeBodyText(
                modifier = Modifier.layoutId(ids[2]),
                text = action.toString(),
                textStyle = textStyle.value,
                color = textColor,
            )
        }
    }
}

/**
 * The FormViewModel comes from Koin under a key built from the model, so every caller that builds
 * the same key gets the same selection state.
 */
@Composable
fun ComposeCheckBox(
    modifier: Modifier = Modifier,
    model: ModelFlex,
    vmSelector: FormViewModel = koinViewModel(key = initKeySpinner(model)),
    sauryKeyMap: HashMap<String, String> = koinInject(qualifier = named("KOIN_KEYMAP")),
    paddingTextEnd: Int = 30,
    validateFlag: Int = 0,
) {
    var checked by remember {
        // Locale.ROOT keeps lowercasing independent of the device language; "TRUE" or "Y" give
        // checked, while null or any other text gives unchecked.
        val content = model.content?.toString()?.lowercase(Locale.ROOT)
        mutableStateOf(content == "true" || content == "y")
    }
    var checkId by remember { mutableStateOf(model.content?.toString()) }
    val selectData = vmSelector.selectedData.observeAsState()
    val selectionIdSet = vmSelector.selectedIds.observeAsState()
    // spinnerData holds the candidate options whose ids are matched against true/y or false/n in
    // the checked effect below.
    val spinnerData = rememberSelection(
        model = model,
        vmSelector = vmSelector,
        selectData = selectData,
        selectedIds = selectionIdSet,
        validateFlag = validateFlag,
        isMultiple = false,
    )
    // Whether the box reacts to input comes from the model's rules for the current validateFlag.
    val enabled = handlerRules(model, validateFlag)

    // Sync the selection with the model content once it is known
    LaunchedEffect(validateFlag, model.notifier.value, model) {
        // A missing selection becomes the text "null" in the comparison below, so with no
        // selection and content "Y" the ids differ and the cache lookup runs.
        val currentId = selectionIdSet.value?.firstOrNull()
        // Falls back to the id of the model's first selected item when content is null.
        val content = model.content?.toString()
            ?: model.selectedList?.firstOrNull()?.convertToId(selectType = model.selectType)
        if (content != null && currentId.toString() != content) {
            val item = vmSelector.dataCache.firstOrNull { it.convertToId() == content }
            // Only an id found in dataCache updates the model, the checked flag and the view model
            // selection; unknown ids leave everything unchanged.
            if (item != null) {
                model.selectedList = mutableListOf(item)
                model.content = content
                val lower = content.lowercase(Locale.ROOT)
                checked = lower == "true" || lower == "y"
                vmSelector.setSelection(mutableSetOf(item), mutableSetOf(content))
            }
        }
    }

    // Picks the option that matches the checked flag: with options "Y" and "N" and checked true,
    // checkId becomes "Y". If no option matches, checkId keeps its previous value.
    LaunchedEffect(checked, model) {
        val id = spinnerData.value?.firstOrNull { item ->
            val value = item.convertToId(selectType = model.selectType)?.lowercase(Locale.ROOT)
            if (checked) {
                value == "true" || value == "y"
            } else {
                value == "false" || value == "n"
            }
        }?.convertToId(selectType = model.selectType)
        if (!id.isNullOrEmpty()) {
            checkId = id
        }
    }

    // Also runs on first composition, so the initial content is written back through the update
    // callbacks before any tap.
    LaunchedEffect(checkId, model) {
        if (!checkId.isNullOrEmpty()) {
            model.content = checkId
            model.updateField?.invoke(checkId)
            model.updateFormStrIds?.invoke(checkId)
            // The non-null assertion relies on the isNullOrEmpty check above; a delegated var
            // cannot be smart-cast.
            model.updateFormStrArr?.invoke(mutableListOf(checkId!!))
        }
    }

    // Only changes checked; the effects keyed on checked and checkId then carry the change to the
    // model.
    val updateCheck = remember {
        { value: Boolean ->
            checked = value
        }
    }

    Row(
        modifier = modifier.clickable(
            enabled = enabled,
            onClick = remember { { updateCheck(!checked) } },
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = remember { { value: Boolean -> updateCheck(value) } },
            modifier = Modifier
                .padding(vertical = resize(5, 375))
                .size(20.dp)
                .scale(0.8f),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = colorUnchecked,
            ),
        )
        // The label is shown only when a placeholder key or placeholder exists, with
        // placeholderKey preferred.
        val key = model.placeholderKey ?: model.placeholder
        if (key != null) {
            SpacerInnerHorizontal(resize(10, 375))
            // Checked wins over disabled, so a checked box that is disabled still shows the
            // primary colour.
            val color = when {
                checked -> MaterialTheme.colorScheme.primary
                enabled -> MaterialTheme.colorScheme.onSurfaceVariant
                else -> MaterialTheme.colorScheme.onSecondary
            }
            ComposeBodyText(
                textKey = key,
                sauryKeyMap = sauryKeyMap,
                color = color,
            )
            SpacerInnerHorizontal(resize(paddingTextEnd, 375))
        }
    }
}

/**
 * Local checkStatus mirrors checked through an effect; taps change it at once and report the new
 * value through toggleChecked, and the caller can overwrite it by passing a different checked.
 */
@Composable
fun ComposeCheckBox(
    modifier: Modifier = Modifier.fillMaxWidth(),
    checked: Boolean = false,
    enabled: Boolean = true,
    textKey: String? = null,
    text: String? = null,
    hasMarginEnd: Boolean = true,
    circleCheckBox: Boolean = false,
    fontColor: Color = MaterialTheme.colorScheme.onSurface,
    uncheckedColor: Color = colorUnchecked,
    fontSize: Int = 14,
    screenWidth: Int = 375,
    marginTextStart: Int = 10,
    dimenTextWidth: Dimension = Dimension.fillToConstraints,
    toggleChecked: (Boolean) -> Unit,
) {
    var checkStatus by remember { mutableStateOf(false) }
    var containsText by remember { mutableStateOf(false) }

    LaunchedEffect(checked) {
        checkStatus = checked
    }

    LaunchedEffect(text, textKey) {
        // Either a literal text or a text key is enough to show the label.
        containsText = !text.isNullOrEmpty() || !textKey.isNullOrEmpty()
    }

    CompositionLocalProvider(LocalTextStyle provides textStyleCheckBox) {
        val hMargin = hMargin()
        val marginStart = resize(marginTextStart, 375)
        val ids = arrayOf("checkBox", "content")
        val checkConstraint = ConstraintSet {
            val checkBox = createRefFor(ids[0])
            val content = createRefFor(ids[1])
            constrain(checkBox) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
            constrain(content) {
                start.linkTo(checkBox.end, marginStart)
                // With hasMarginEnd false the text runs to the parent's end edge.
                end.linkTo(parent.end, if (hasMarginEnd) hMargin else 0.dp)
                centerVerticallyTo(parent)
                width = dimenTextWidth
                // Without text the content reference is Gone, so only the checkbox takes space.
                visibility = if (containsText) Visibility.Visible else Visibility.Gone
            }
        }
        val updateCheck: (Boolean) -> Unit = { value ->
            if (enabled) {
                checkStatus = value
                toggleChecked(value)
            }
        }
        // The row stays clickable when disabled, but this check makes the tap do nothing.
        val onClick = remember(enabled, updateCheck) {
            {
                if (enabled) {
                    updateCheck(!checkStatus)
                }
            }
        }
        ConstraintLayout(
            constraintSet = checkConstraint,
            modifier = modifier.clickable(onClick = onClick),
        ) {
            if (circleCheckBox) {
                ComposeCircleCheckBox(
                    modifier = Modifier.layoutId(ids[0]),
                    enabled = enabled,
                    checked = checkStatus,
                    onCheckChange = updateCheck,
                )
            } else {
                Checkbox(
                    checked = checkStatus,
                    onCheckedChange = updateCheck,
                    modifier = Modifier.layoutId(ids[0]),
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                        uncheckedColor = uncheckedColor,
                    ),
                )
            }
            if (containsText) {
                ComposeBodyText(
                    modifier = Modifier.layoutId(ids[1]),
                    textKey = textKey,
                    text = text,
                    color = fontColor,
                )
            }
        }
    }
}

/**
 * The "style" rule value "batchActions" switches to item selection through the view model; any
 * other or missing style uses the model-bound ComposeCheckBox.
 */
@Composable
fun ComposeCheckBoxByStyle(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
) {
    val rules = handlerRuleByType(model, "style")
    if (rules?.style == "batchActions") {
        // Null when there is no view model, no "config" entry or an entry of another type.
        val config by remember(viewModel?.configJsonMap?.get("config")) {
            derivedStateOf { viewModel?.configJsonMap?.get("config") as? ModelConfigJson }
        }
        // Keyed by the model plus the config path, or an empty path when no config exists.
        val vmSelector = koinViewModel<FormViewModel>(key = initKeySpinner(model, config?.path ?: ""))
        val validateFlag = viewModel?.validateFlag?.observeAsState()
        // Without a view model the rules are evaluated with flag 0.
        val enabled = handlerRules(model, validateFlag?.value ?: 0)
        val selectData by vmSelector.selectedData.observeAsState()
        val selectedIds by vmSelector.selectedIds.observeAsState()
        val singleSelection = model.singleSelection
        val id = model.content?.toString()
        // The "info" entry is the object added to or removed from the selected data for this row.
        val element by remember(viewModel?.configJsonMap) {
            derivedStateOf { viewModel?.configJsonMap?.get("info") }
        }
        ComposeCheckBox(
            modifier = modifier,
            checked = (selectedIds ?: HashSet()).contains(id),
            enabled = enabled,
        ) { checked ->
            val items = selectData?.toMutableSet() ?: mutableSetOf()
            val itemIds = selectedIds?.toMutableSet() ?: mutableSetOf()
            val itemId = model.content?.toString()
            if (checked) {
                if (singleSelection) {
                    items.clear()
                    itemIds.clear()
                }
                element?.let { items.add(it) }
                itemId?.let { itemIds.add(it) }
            } else {
                element?.let { items.remove(it) }
                itemId?.let { itemIds.remove(it) }
            }
            vmSelector.setSelection(items, itemIds)
        }
    } else {
        ComposeCheckBox(modifier, model)
    }
}

/**
 * A round checkbox: the outer circle takes taps and an inner filled disc appears when checked.
 */
@Composable
fun ComposeCircleCheckBox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onCheckChange: (Boolean) -> Unit = {},
) {
    NoRippleTheme {
        val color = if (checked) MaterialTheme.colorScheme.primary else colorUnchecked
        // The default size comes first and the caller's modifier follows, so layout placement from
        // the caller still applies; clipping before clickable keeps the click indication inside
        // the circle.
        Box(
            modifier = Modifier
                .size(resize(23, 375))
                .then(modifier)
                .clip(CircleShape)
                .clickable(
                    enabled = enabled,
                    onClick = remember(onCheckChange, checked) { { onCheckChange(!checked) } },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The filled disc is composed only while checked, animated with a 300 ms slide and
            // fade.
            AnimationSlideContent(
                durationMillis = 300,
                fade = true,
                visible = checked,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color, CircleShape)
                )
            }
        }
    }
}
