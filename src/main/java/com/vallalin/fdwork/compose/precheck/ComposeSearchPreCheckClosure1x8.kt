/*
 * Draws one option of a pre-check list: either a square Material checkbox or a circle checkbox,
 * followed by a label when containsText is set. Each piece is tagged with a layoutId from ids so
 * an enclosing layout can place it. Neither box changes state itself: a tap calls updateCheck with
 * the inverse of checkStatus, and the caller is expected to update checkStatus. The label's colour
 * follows the same enabled and checked state as the box.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import palette.AppColors

/**
 * Used as a composable lambda. ids needs index 0 always, and index 1 whenever containsText is
 * true.
 */
class ComposeSearchPreCheckClosure1x8(
    private val contentTracker: MutableState<Unit>,
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Color,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: MutableState<Boolean>,
    private val containsText: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every run of invoke, before either branch.
        contentTracker.value = Unit

        if (!circleCheckBox) {
            val checkBoxSize = 20.dp
            // Draws the 20dp box at 16dp.
            val checkBoxScale = 0.8f

            // Order matters here. Padding comes first so the overlay excludes it, and drawBehind
            // sits before size and scale, so it draws in the unscaled 20dp bounds.
            val modifier = Modifier
                .layoutId(ids[0])
                .padding(
                    vertical = resize(5, 375),
                )
                .drawBehind {
                    val cornerRadius = 2.dp
                    // Box drawn at the scaled size, centred inside the unscaled bounds
                    val inset = (1 - checkBoxScale) * checkBoxSize / 2
                    // With 20dp and 0.8, the inset is (1 - 0.8) * 20 / 2 = 2dp and the side is
                    // 16dp, so the overlay spans 2dp to 18dp on both axes.
                    val side = (checkBoxSize * checkBoxScale).toPx()

                    // Transparent while enabled, so only a disabled box gets the overlay tint.
                    drawRoundRect(
                        color = if (enabled) Color.Transparent else AppColors.disabledOverlayColor,
                        topLeft = Offset(
                            x = inset.toPx(),
                            y = inset.toPx(),
                        ),
                        size = Size(side, side),
                        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
                    )
                }
                .size(checkBoxSize)
                .scale(checkBoxScale)

            val checkBoxColors = CheckboxDefaults
                .colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = uncheckedColor,
                    checkmarkColor = AppColors.checkmarkColor,
                )

            // The checked state shown here is read from checkStatus, not from the checked
            // parameter.
            Checkbox(
                checked = checkStatus.value,
                onCheckedChange = {
                    updateCheck(!checkStatus.value)
                },
                modifier = modifier,
                enabled = enabled,
                colors = checkBoxColors,
            )
        } else {
            // Shows the checked parameter, while the toggle still inverts checkStatus.
            ComposeCircleCheckBox(
                modifier = Modifier
                    .layoutId(ids[0]),
                enabled = enabled,
                checked = checked,
                onCheckedChanged = {
                    updateCheck(!checkStatus.value)
                },
            )
        }

        if (containsText.value) {
            // Keymap resolved from Koin by qualifier and passed to the label as its localMap,
            // together with textKey.
            val map = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP"))

            // Disabled takes precedence over checked: a disabled, checked box still gets
            // onSurfaceVariant. An enabled, checked box gets primary; otherwise the label uses
            // fontColor.
            val color = if (!enabled) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                if (checkStatus.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    fontColor
                }
            }

            ComposeBodyText(
                modifier = Modifier
                    .layoutId(ids[1]),
                text = text,
                fontKey = textKey,
                localMap = map,
                fontSize = fontSize,
                customWidth = screenWidth,
                fontColor = color,
                alignment = TextAlign.Start,
            )
        }
    }
}
