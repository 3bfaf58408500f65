/*
 * Composable content of a selectable table cell: a Material checkbox over a rounded backing
 * square, or a circle checkbox, laid out under ids[0], plus optional body text under ids[1]. Taps
 * on either checkbox flip checkStatus through updateCheck. The text color follows the enabled and
 * checked state.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.material3.Checkbox as H_2
import androidx.compose.material3.CheckboxDefaults as A_2
import app.model.nav.LocalColorScheme
import androidx.compose.runtime.MutableState as o0_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import theme.ThemeColors

class TableCellContent(
    private val circleCheckBox: Boolean,
    private val ids: Array<out String>,
    private val enabled: Boolean,
    private val uncheckedColor: Color,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: o0_2<Boolean>,
    private val containsText: o0_2<Boolean>,
) : @Composable () -> Unit {

    @SuppressLint("UnnecessaryLambdaCreation")
    @Composable
    override fun invoke() {
        if (!circleCheckBox) {
            // Checkbox
            val circleSize = 20.dp
            // The backing square is drawn by CircleDrawBlock with the same 20dp and 0.8 values;
            // remember(enabled) rebuilds that block only when enabled changes.
            val drawModifier = Modifier
                .layoutId(ids[0])
                .padding(vertical = 5.resize(375))
                .drawBehind(
                    remember(enabled) {
                        CircleDrawBlock(
                            circleSize.value,
                            0.8f,
                            enabled
                        )
                    }
                )
                .size(circleSize)
                .scale(0.8f)
            // The Material checkbox shows checkStatus, whereas the circle branch below shows the
            // checked parameter instead.
            val isChecked = checkStatus.value
            val checkColors = A_2.colors(checkedColor = LocalColorScheme.current.primary, uncheckedColor = uncheckedColor, checkmarkColor = ThemeColors.checkmark)
            // CheckBox UI
            H_2(
                isChecked,
                remember(updateCheck) {
                    CheckToggleHandler(
                        updateCheck,
                        checkStatus
                    )
                },
                drawModifier,
                enabled,
                checkColors
            )
        } else {
            // in case only circle
            ComposeCircleCheckBox(
                modifier = Modifier
                    .layoutId(ids[0]),
                enabled = enabled,
                checked = checked,
                onCheckChange = remember(updateCheck) { CircleToggleHandler(
                    updateCheck,
                    checkStatus
                ) }
            )
        }

        // The text is composed only while containsText is true, and then ids needs at least two
        // entries.
        if (containsText.value) {
            // The key map is injected by Koin under the KOIN_KEYMAP qualifier and passed to
            // ComposeBodyText together with textKey.
            val keyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP"))
            // Color choice: disabled gives onSurfaceVariant, otherwise checked gives primary,
            // otherwise fontColor; for example, enabled and checked gives primary.
            ComposeBodyText(
                modifier = Modifier
                    .layoutId(ids[1]),
                text = text,
                textKey = textKey,
                sauryKeyMap = keyMap,
                fontSize = fontSize,
                screenWidth = screenWidth,
                textAlign = TextAlign.Start,
                color = if (!enabled) LocalColorScheme.current.onSurfaceVariant else if (checkStatus.value) LocalColorScheme.current.primary else fontColor
            )
        }
    }
}
