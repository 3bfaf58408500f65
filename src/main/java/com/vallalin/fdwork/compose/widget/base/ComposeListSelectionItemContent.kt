/*
 * Draws one selectable list row's content for a parent layout that places children by layoutId: a
 * check control tagged ids[0] and, when containsText is true, a label tagged ids[1]. Enabled state
 * and checkStatus set the control's tint and the label's colour. Each toggle calls updateCheck
 * with the negation of checkStatus.value, so the caller must write the new value back into
 * checkStatus for the next toggle to flip again.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import java.util.HashMap
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import theme.ThemeColors

@Composable
internal fun ComposeListSelectionItemContent(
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
    containsText: MutableState<Boolean>
) {
    // The circle style shows the checked parameter, while the standard branch below shows
    // checkStatus.value.
    if (circleCheckBox) {
        ComposeCircleCheckBox(
            modifier = Modifier.layoutId(ids[0]),
            enabled = enabled,
            checked = checked,
            updateCheck = {
                updateCheck(!checkStatus.value)
            }
        )
    } else {
        val size = 20.dp
        val scale = 0.8f
        // The value Checkbox passes to onCheckedChange is ignored, and the new state is derived
        // from checkStatus instead.
        Checkbox(
            modifier = Modifier
                .layoutId(ids[0])
                .padding(vertical = resize(5, 375))
                // Tints the box area when the item is disabled
                .then(Modifier.drawBehind {
                    // This draw comes before .scale in the chain, so it works in unscaled
                    // coordinates and must shrink the square itself.
                    val radius = 2.dp
                    // Inset of the scaled box inside the unscaled one: 20dp × 0.2 / 2 = 2dp on
                    // each side.
                    val padding = size * (1 - scale) / 2
                    // Enabled rows draw a transparent rectangle, so only disabled rows show the
                    // overlay.
                    val tintColor = if (enabled)
                        Color.Transparent
                    else
                        ThemeColors.disabledOverlay
                    // Side of the scaled box: 20dp × 0.8 = 16dp, so the tint spans from 2dp to
                    // 18dp.
                    val side = (size * scale).toPx()
                    drawRoundRect(
                        color = tintColor,
                        topLeft = Offset(padding.toPx(), padding.toPx()),
                        size = Size(
                            width = side,
                            height = side
                        ),
                        cornerRadius = CornerRadius(
                            x = radius.toPx(),
                            y = radius.toPx()
                        )
                    )
                })
                .scale(scale),
            checked = checkStatus.value,
            onCheckedChange = {
                updateCheck(!checkStatus.value)
            },
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = uncheckedColor,
                checkmarkColor = ThemeColors.checkmark
            )
        )
    }

    // When containsText is false the label is skipped, ids then needs only one entry, and no key
    // map is looked up.
    if (containsText.value) {
        // The KOIN_KEYMAP map from Koin becomes the label's replacement table.
        val keyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))
        ComposeBodyText(
            Modifier.layoutId(ids[1]),
            text,
            textKey,
            adaptKoinReplacement = keyMap,
            dp = fontSize,
            screenWidth = screenWidth,
            color = if (enabled) {
                if (checkStatus.value) MaterialTheme.colorScheme.primary else fontColor
            } else {
                // A disabled label uses onSurfaceVariant whatever its check state.
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            textAlign = TextAlign.Start
        )
    }
}
