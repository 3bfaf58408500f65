/*
 * Builds the composable content for a check-box row measured by constraint layout: a square check
 * box or a circle check box placed under the layout id ids[0], and, when containsText is true, a
 * body text under ids[1]. Each composition writes contentTracker, and compositionSource is set to
 * Content only while it is still Unknown. Both check box variants store the new value in
 * checkStatus before calling updateCheck, and checkStatus also chooses the text color.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import constraint.CompositionSource
import constraint.ConstraintScope
import constraint.InvalidationStrategy
import java.util.HashMap
import app.model.nav.CheckBox
import app.model.nav.CheckBoxDefaults
import app.model.nav.LocalColorScheme
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import palette.ThemeColors
import runtime.MutableState

/**
 * ids needs at least one entry, and a second one whenever containsText is true.
 */
private fun constraintLayoutContent(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    circleCheckBox: Boolean,
    ids: Array<String>,
    enabled: Boolean,
    uncheckedColor: Color,
    updateCheck: (Boolean) -> Unit,
    checked: Boolean,
    fontColor: Color,
    text: String,
    textKey: String,
    fontSize: Int,
    screenWidth: Int,
    checkStatus: MutableState<Boolean>,
    containsText: MutableState<Boolean>,
): @Composable (ConstraintScope.() -> Unit) = {
    // Signals the measure policy that the content has been (re)composed
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        // Any source already recorded is kept, because the value is replaced only while it is
        // Unknown.
        compositionSource.value = CompositionSource.Content
    }

    if (!circleCheckBox) {
        val size = 20.dp

        // Keyed on enabled, so the drawing lambda is rebuilt only when enabled changes; inside it,
        // size is the 20.dp local while this.size is the drawing area.
        val drawFrame: DrawScope.() -> Unit = remember(enabled) {
            {
                // Outlines the scaled box while the check box is disabled
                if (!enabled) {
                    // The frame sits outside the scale modifier, so it applies the same 0.8 factor
                    // itself and is centred; at density 2 the area is 40x40 px, so side is 32 px
                    // and the top-left corner is (4, 4).
                    val side = size.toPx() * 0.8f
                    drawRect(
                        color = Color.LightGray,
                        topLeft = Offset((this.size.width - side) / 2f, (this.size.height - side) / 2f),
                        size = Size(side, side),
                        style = Stroke(width = 1.dp.toPx())
                    )
                }
            }
        }

        // drawBehind comes before size and scale, so the frame is drawn on the unscaled 20.dp
        // area, not on the scaled box.
        CheckBox(
            modifier = a_2.n(Modifier.layoutId(ids[0]), 0.0f, resize(5, 375), 1)
                .drawBehind(drawFrame)
                .size(size)
                .scale(0.8f),
            checked = checkStatus.value,
            colors = CheckBoxDefaults.colors(
                LocalColorScheme.current.selectedColor,
                uncheckedColor,
                ThemeColors.checkmark
            ),
            onCheckedChange = remember(updateCheck) {
                { isChecked: Boolean ->
                    checkStatus.value = isChecked
                    updateCheck(isChecked)
                }
            },
            enabled = enabled
        )
    } else {
        // This variant shows the checked parameter rather than checkStatus.value, so what it
        // displays follows the caller's value.
        ComposeCircleCheckBox(
            modifier = Modifier
                .layoutId(ids[0]),
            enabled = enabled,
            checked = checked,
            update = remember(updateCheck) {
                { isChecked: Boolean ->
                    checkStatus.value = isChecked
                    updateCheck(isChecked)
                }
            }
        )
    }

    if (containsText.value) {

        val keyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))

        // A disabled row always gets the disabled font color; an enabled row gets selectedColor
        // when checked and fontColor otherwise.
        val fontColorReset = if (enabled) {
            if (checkStatus.value) {
                LocalColorScheme.current.selectedColor
            } else {
                fontColor
            }
        } else {
            LocalColorScheme.current.disableEditableFontColor
        }

        ComposeBodyText(
            modifier = Modifier
                .layoutId(ids[1]),
            text = text,
            textKey = textKey,
            keyMap = keyMap,
            size = fontSize,
            screenWidth = screenWidth,
            color = fontColorReset,
            textAlign = TextAlign.Start
        )
    }
}
