/*
 * Renders one selectable row, with a checkbox at the start and optional body text after it, placed
 * by a ConstraintSet keyed on two layout ids. Tapping the row, the square checkbox or the circle
 * checkbox all go through updateCheck. updateCheck writes the new state into checkStatus, updates
 * selectData and selectedIds with the element and its "id" field, and then reports the change
 * through result. With singleSelection, both sets are emptied first, so at most this element stays
 * selected. The text colour depends on enabled and on checkStatus.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
internal fun ComposeRecursiveSelectionContent(
    marginTextStart : Int,
    dimenTextWidth : Dimension,
    hasMarginEnd : Boolean,
    modifier : Modifier,
    enabled : Boolean,
    containsText : State<Boolean>,
    checkStatus: MutableState<Boolean>,
    circleCheckBox: Boolean,
    uncheckedColor : Color,
    checked : Boolean,
    fontColor : Color,
    text: String?,
    textKey: String?,
    fontSize: Int,
    screenWidth: Int,
    vmSelector : X1.j_2,
    model: ModelFlex,
    singleSelection : Boolean,
    selectData : MutableSet<Any>,
    selectedIds: MutableSet<Any?>,
    element: Any,
    result: (Any, Boolean) -> Unit
){
    val hMargin = hMargin()
    // The gap between checkbox and text is marginTextStart passed through resize with standardSize
    // 375, not the raw value.
    val textStart = resize(
        originalSize = marginTextStart,
        standardSize = 375,
    )
    // These strings link the constraints below to the layoutId modifiers on the children, so both
    // sides must use the same entries.
    val ids = arrayOf("checkBox", "content")

    val constraintSet = ConstraintSet {
        val checkBoxRef = createRefFor(ids[0])
        val contentRef = createRefFor(ids[1])

        constrain(checkBoxRef) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
        constrain(contentRef) {
            start.linkTo(checkBoxRef.end, textStart)
            // The end margin is hMargin only when hasMarginEnd is true, otherwise the text runs to
            // the parent's end.
            end.linkTo(parent.end, if (hasMarginEnd) hMargin else 0.dp)
            centerVerticallyTo(parent)
            width = dimenTextWidth
            // When containsText is false the content ref is Gone and takes no space; the same
            // state also decides whether the text is composed at all.
            visibility = if (containsText.value) Visibility.Visible else Visibility.Gone
        }
    }

    // This does nothing when disabled. For example, with singleSelection and sets holding A,
    // checking B clears both sets and then adds B, leaving only B. Unchecking B leaves both sets
    // empty.
    val updateCheck: (Boolean) -> Unit = { check ->
        if (enabled) {
            checkStatus.value = check
            // The id is read before the sets change. selectedIds takes Any?, so a null id is
            // stored as is.
            val id = element.getFieldValue("id")
            if (singleSelection) {
                selectData.clear()
                selectedIds.clear()
            }
            if (check) {
                selectData.add(element)
                selectedIds.add(id)
            } else {
                selectData.remove(element)
                selectedIds.remove(id)
            }
            result(element, check)
        }
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = Modifier.then(modifier).clickable {
            // Each toggle asks for the inverse of checkStatus rather than of the checked
            // parameter.
            if (enabled) updateCheck(!checkStatus.value)
        }
    ) {
        if (!circleCheckBox) {
            // At scale 0.8 the 20dp box draws at 16dp centred in its slot, leaving 2dp each side.
            // The translation below moves it 2dp toward the start.
            val checkBoxSize = 20.dp
            val checkBoxScale = 0.8f

            // This gets the current checkStatus and a callback that sends the toggle through
            // updateCheck, the same path as a row tap.
            N.H_2.a(
                checkStatus.value,
                { updateCheck(!checkStatus.value) },
                Modifier
                    .layoutId(ids[0])
                    .padding(vertical = resize(5, 375))
                    .graphicsLayer {
                        // Keeps the shrunken checkbox aligned to the start of its slot
                        translationX = -checkBoxSize.toPx() * (1f - checkBoxScale) / 2f
                        // When disabled, the box is drawn with reduced alpha but still keeps its
                        // layout slot.
                        alpha = if (enabled) 1f else 0.38f
                    }
                    .size(checkBoxSize)
                    .scale(checkBoxScale),
                enabled,
                N.A_2.a(N.J_2.a.current.a, uncheckedColor, U1.a_2.D)
            )
        } else {
            // The circle variant shows the checked parameter, while its toggle still inverts
            // checkStatus through updateCheck.
            ComposeCircleCheckBox(modifier = Modifier.layoutId(ids[0]), enabled = enabled, checked = checked, onCheckedChange = { updateCheck(!checkStatus.value) })
        }

        if (containsText.value) {
            // The key map comes from Koin under the "KOIN_KEYMAP" qualifier and goes to
            // ComposeBodyText together with textKey.
            val keyMap = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP"))
            // When disabled, one theme colour is used whatever the check state; when enabled, a
            // checked row takes a theme colour and an unchecked row takes fontColor.
            val color = if (enabled) {
                if (checkStatus.value) N.J_2.a.current.a else fontColor
            } else {
                N.J_2.a.current.s
            }

            ComposeBodyText(
                modifier = Modifier.layoutId(ids[1]),
                text = text,
                mapKey = textKey,
                containMap = keyMap,
                fontSize = fontSize,
                screenPercentage = screenWidth,
                color = color,
                textAlign = TextAlign.Start
            )
        }
    }
}
