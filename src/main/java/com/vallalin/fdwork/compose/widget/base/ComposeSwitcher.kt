/*
 * Draws a pill-shaped two-state toggle and binds it to a form field. ComposeSwitcher keeps its own
 * on/off state, animates the background colour and a progress value from 0 to 1, and feeds that
 * progress to a MotionLayout that slides the thumb and label between two constraint sets.
 * ComposeFormSwitcher works out the current record and the checked state from the model and view
 * models. When the user toggles, it picks option 0 or 1 from the selection list, writes a mapped
 * value to the output field and view model observer, and then recomputes checked from what was
 * written. Two previews render the bare switch off and on.
 */
package com.vallalin.fdwork.compose.widget.base

import app.model.nav.LocalColorScheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRuleByType
import com.vallalin.fdwork.compose.handler.handlerRules.handlerRules
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText
import com.vallalin.fdwork.compose.widget.base.ComposeValidateText
import com.vallalin.fdwork.compose.widget.handler.rememberSelection
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.base.clearSpace
import com.vallalin.fdwork.template.base.convertToId
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.initKeySpinner
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.template.widget.setFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.FormViewModel as FormRequestViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import app.usecase.FormViewModel as SpinnerViewModel
import androidx.compose.material3.MaterialTheme as F_2
import theme.ThemeColors

@OptIn(ExperimentalMotionApi::class)
@Composable
fun ComposeSwitcher(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    firstValue: String? = null,
    secondValue: String? = null,
    emptyBoxWidth: Int = 0,
    keyMap: HashMap<String, String>? = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP")),
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Keyed on checked, so a new value from the caller resets the local state, while clicks flip
    // it at once without waiting for the caller.
    var mSplitKeywords by remember(checked) { mutableStateOf(checked) }
    val context = LocalContext.current

    // display texts looked up from the key map
    val textOn by remember(firstValue) { mutableStateOf(keyMap?.getSauryValue(context, firstValue)) }
    val textOff by remember(secondValue) { mutableStateOf(keyMap?.getSauryValue(context, secondValue)) }

    val animColor by animateColorAsState(
        targetValue = if (mSplitKeywords) LocalColorScheme.current.primary else ThemeColors.uncheckedColor,
        label = "animColor"
    )
    // Always starts at 0, so a switch first shown with checked true slides from start to end over
    // 500 ms on its first frame.
    val progress = remember { Animatable(0f) }

    // Relaunched on every state change; the running animation is cancelled and the new one
    // continues from the current progress.
    LaunchedEffect(mSplitKeywords) {
        progress.animateTo(
            targetValue = when (mSplitKeywords) {
                true -> 1f
                false -> 0f
            },
            animationSpec = tween(500)
        )
    }

    val textMargin = resize(6, 375)
    val textSpacing = resize(5, 375)
    val thumbPadding = resize(3, 375)
    val thumbSize = resize(17, 375)
    // Shared by both constraint sets and the layoutId modifiers: index 0 is the label, index 1 is
    // the thumb.
    val ids = arrayOf("label", "switch")

    // progress 0 keeps the thumb at the start, progress 1 moves it to the end
    val motionScene = MotionScene {
        // Off layout: the thumb is pinned to the start with thumbPadding, and the label sits
        // between the thumb and the parent end.
        val startSet = constraintSet {
            val refs = ids.map { createRefFor(it) }
            constrain(refs[0]) {
                // A bias below 0.5 places the label slightly toward the start of its free space.
                horizontalBias = 0.45f
                start.linkTo(refs[1].end, textSpacing)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, textMargin)
            }
            constrain(refs[1]) {
                width = Dimension.value(thumbSize)
                height = Dimension.value(thumbSize)
                start.linkTo(parent.start, thumbPadding)
                top.linkTo(parent.top, thumbPadding)
                end.linkTo(refs[0].start)
                bottom.linkTo(parent.bottom, thumbPadding)
            }
        }
        // On layout mirrors the off layout: the label starts at the parent start and the thumb is
        // pinned to the end.
        val endSet = constraintSet {
            val refs = ids.map { createRefFor(it) }
            constrain(refs[0]) {
                horizontalBias = 0.45f
                start.linkTo(parent.start, textMargin)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(refs[1].start)
            }
            constrain(refs[1]) {
                width = Dimension.value(thumbSize)
                height = Dimension.value(thumbSize)
                start.linkTo(refs[0].end, textSpacing)
                top.linkTo(parent.top, thumbPadding)
                end.linkTo(parent.end, thumbPadding)
                bottom.linkTo(parent.bottom, thumbPadding)
            }
        }
        // Progress interpolates linearly between startSet (0) and endSet (1).
        defaultTransition(startSet, endSet)
    }

    MotionLayout(
        motionScene = motionScene,
        progress = progress.value,
        modifier = Modifier
            .then(modifier)
            .background(animColor, RoundedCornerShape(50))
            .clip(RoundedCornerShape(50))
            .clickable(enabled = enabled) {
                // Local state flips first, so the callback receives the new value.
                mSplitKeywords = !mSplitKeywords
                onCheckedChange(mSplitKeywords)
            }
    ) {
        // Texts are shown only when both exist; otherwise a blank box of emptyBoxWidth holds the
        // label slot, and a width of 0 collapses it.
        if (textOn != null && textOff != null) {
            AnimationSlideContent(
                modifier = Modifier.layoutId(ids[0]),
                targetState = mSplitKeywords
            ) { isOn ->
                Text(text = (if (isOn) textOn else textOff).orEmpty())
            }
        } else {
            Box(modifier = Modifier.layoutId(ids[0]).width(resize(emptyBoxWidth, 375)))
        }
        // The thumb has no size of its own, because the constraint sets give it thumbSize in both
        // directions.
        Box(modifier = Modifier.background(LocalColorScheme.current.surface, CircleShape).layoutId(ids[1]))
    }
}

@Composable
fun ComposeFormSwitcher(
    modifier: Modifier = Modifier,
    viewModel: BaseViewModel? = null,
    model: ModelFlex,
    formViewModel: SpinnerViewModel = koinViewModel(key = initKeySpinner(model)),
    index: Int = 0
) {
    // Both LiveData values feed rememberSelection; the list it returns is read as index 0 for the
    // on option and index 1 for the off option.
    val sourceData = formViewModel.selectedData.observeAsState()
    val sourceMap = formViewModel.selectedIds.observeAsState()
    val items = rememberSelection(
        model = model,
        vmSelector = formViewModel,
        selectData = sourceData,
        selectedIds = sourceMap,
        validateFlag = index
    )

    val request by remember(viewModel) {
        derivedStateOf {
            // The safe call binds tighter than the elvis operator, so configJsonMap["info"] is
            // used as it is, and only the view-model fallback has its own "info" field taken.
            model.configJsonMap?.get("info") ?: when (viewModel) {
                is FormRequestViewModel -> viewModel.targetState.value
                // a detail page keeps its record as configJsonMap["info"]
                else -> viewModel?.configJsonMap
            }?.getFieldValue("info")
        }
    }

    val enabled = handlerRules(model, index)

    // Reads the textKey field case-insensitively. "TRUE" and "Y" count as checked, while "yes", a
    // missing field or a null textKey count as unchecked.
    var checked by remember(request, model.textKey) {
        val checkedValues = hashSetOf("true", "y")
        mutableStateOf(
            model.textKey?.let { request.getFieldValue(it) }?.toString()?.lowercase()?.let { it in checkedValues } ?: false
        )
    }

    // writes the option matching the checked state to the output field and syncs the checked state
    val updateChecked: () -> Unit = {
        val item = items.value?.getOrNull(if (checked) 0 else 1)
        val id = item?.convertToId(model.selectType)
        val value: Any = if (id != null) {
            // Maps the chosen item's id: "true" becomes true, "false" becomes false, "y" becomes
            // "Y", and anything else becomes "N". checked is then recomputed from this value, so
            // if item 0 has id "abc", toggling on writes "N" and turns checked back to false.
            when {
                "true".equals(id, ignoreCase = true) -> true
                "false".equals(id, ignoreCase = true) -> false
                "y".equals(id, ignoreCase = true) -> "Y"
                else -> "N"
            }
        } else {
            // With no item at that index, or no list at all, the boolean false is written.
            false
        }
        model.keyOutput?.let { keyOutput ->
            request.setFieldValue(keyOutput, value)
            // Nothing is written when keyOutput is null, but checked is still recomputed below.
            viewModel?.observer?.put(keyOutput, value)
        }
        val text = value.toString().lowercase()
        checked = text == "true" || text == "y"
    }

    // initialise the output once when it has no value yet
    LaunchedEffect(Unit) {
        // Runs once when the composable enters composition and seeds the output from the initial
        // checked state only if the field is null or empty.
        val output = model.keyOutput?.let { request.getFieldValue(it) }?.toString()
        if (output.isNullOrEmpty()) {
            updateChecked()
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        val rules = handlerRuleByType(model)
        // Remembered without keys, so it keeps the rules object captured in the first composition.
        val noTextSwitcher by remember { derivedStateOf { rules?.style == "noTextSwitcher" } }

        if (noTextSwitcher) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The info icon appears only when the hint rule has a regexTextKey.
                val hintRules = handlerRuleByType(model, "hint")
                ComposeBaseText(
                    text = model.keyTitle,
                    formatArgs = model.placeholderSupplementKey.clearSpace()
                        ?.takeIf { it.isNotEmpty() }
                        ?.split(",")
                        ?.toTypedArray(),
                    isMustFill = model.required
                )
                hintRules?.regexTextKey?.let { ComposeInfo(it, LocalColorScheme.current.onSecondary) }
            }
            SpacerInnerVertical(semiHMargin())
        }

        Column {
            // In noTextSwitcher mode both texts are null, so the switch shows a 20-wide blank
            // slot, and the title row above stands in for the labels. onCheckedChange first stores
            // the new checked value and then runs updateChecked.
            ComposeSwitcher(
                modifier = modifier,
                enabled = enabled,
                checked = checked,
                firstValue = items.value?.takeIf { !noTextSwitcher }?.firstOrNull()
                    ?.getFieldValue("displayTextKey")?.toString(),
                secondValue = items.value?.takeIf { !noTextSwitcher }?.getOrNull(1)
                    ?.getFieldValue("displayTextKey")?.toString(),
                emptyBoxWidth = if (noTextSwitcher) 20 else 0,
                onCheckedChange = {
                    checked = it
                    updateChecked()
                }
            )
            // The validation message sits directly under the switch unless the model hides it.
            if (!model.hideValidation) {
                ComposeValidateText(modelFlex = model)
            }
        }
    }
}

/**
 * Preview of the off state with default arguments; keyMap still comes from koinInject.
 */
@Preview
@Composable
fun ComposeTestSwitcher() {
    F_2 {
        ComposeSwitcher()
    }
}

@Preview
@Composable
fun ComposeTestSwitcher2() {
    F_2 {
        ComposeSwitcher(checked = true)
    }
}
