/*
 * Draws a check box row: either a circular box or a Material check box at the first id, then, when
 * the shared text flag is set, a body text at the second id. Both toggle paths call updateCheck
 * with the negation of the shared check state, so the caller owns the state change. The layout ids
 * tie these children to the constraint set built from the same ids.
 */
package com.vallalin.fdwork.compose.widget.base

import K2.AppColors
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.template.widget.resize
import java.util.HashMap
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

class ComposeCheckBoxGroupContent(
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Long,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatusDelegate: MutableState<Boolean>,
    private val containsTextDelegate: MutableState<Boolean>,
) : @Composable () -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        if (circleCheckBox) {
            // The circular box is given the checked field, while the standard branch below reads
            // the shared delegate instead.
            ComposeCircleCheckBox(
                Modifier.layoutId(ids[0]),
                enabled,
                checked,
                remember(updateCheck) {
                    ComposeCheckBoxGroupToggleUpdateSecond(updateCheck, checkStatusDelegate)
                }
            )
        } else {
            // The 20dp box is scaled to 0.8, and the same two numbers go to the draw lambda, so
            // the painted fill matches the shrunken box: a 16dp square inset by 2dp.
            val size = 20f
            val modifier = Modifier
                .layoutId(ids[0])
                .padding(vertical = resize(5, 375))
                .drawBehind(
                    remember(enabled) {
                        ComposeCheckBoxGroupDrawLambda(size, 0.8f, enabled)
                    }
                )
                .size(Dp(size))
                .scale(0.8f)
            val checkedStatus = checkStatusDelegate.value
            // The unchecked colour arrives as a packed Long and becomes a Color through toULong.
            val colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = Color(uncheckedColor.toULong()),
                checkmarkColor = AppColors.checkMark
            )
            Checkbox(
                checked = checkedStatus,
                onCheckedChange = remember(updateCheck) {
                    ComposeCheckBoxGroupToggleUpdate(updateCheck, checkStatusDelegate)
                },
                modifier = modifier,
                enabled = enabled,
                colors = colors
            )
        }

        if (containsTextDelegate.value) {
            // The text resource map is injected under the KOIN_KEYMAP qualifier and handed to the
            // body text.
            val sourceMap = koinInject<HashMap<String, Int>>(named("KOIN_KEYMAP"))

            // Disabled rows use onSurfaceVariant. Enabled rows use the primary colour when checked
            // and fontColor otherwise.
            val textColor = if (enabled) {
                if (checkStatusDelegate.value) {
                    MaterialTheme.colorScheme.primary
                } else {
                    Color(fontColor.toULong())
                }
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }

            ComposeBodyText(
                modifier = Modifier.layoutId(ids[1]),
                text = text,
                id = textKey,
                fontSize = fontSize,
                pixel = screenWidth,
                onTextColor = textColor,
                resources = sourceMap,
                textAlign = TextAlign.Start
            )
        }
    }
}
