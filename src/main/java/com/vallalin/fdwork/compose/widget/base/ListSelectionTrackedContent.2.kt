package com.vallalin.fdwork.compose.widget.base

import N.A_2
import N.H_2
import app.model.nav.LocalColorScheme
import androidx.compose.runtime.MutableState as o0_2
import U1.a_2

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

@Composable
fun ListSelectionTrackedContent(
    ids: Array<String>,
    circleCheckBox: Boolean,
    enabled: Boolean,
    checkStatus: o0_2<Boolean>,
    checked: Boolean,
    updateCheck: (Boolean) -> Unit,
    uncheckedColor: Color,
    text: String,
    textKey: String,
    fontColor: Color,
    fontSize: Int,
    screenWidth: Int,
    containsText: o0_2<Boolean>,
    contentTracker: o0_2<Unit>
) {
    contentTracker.value = Unit

    if (!circleCheckBox) {
        // Set size
        val size = 20.dp

        val modifier = Modifier
            .layoutId(ids[0])
            .padding(vertical = resize(5, 375))
            .drawBehind(remember(enabled) { ListSelectionDecoration(size, 0.8f, enabled) })
            .size(size)
            .scale(0.8f)
        val isChecked = checkStatus.value
        val colors = A_2.a(LocalColorScheme.current.primary, uncheckedColor, a_2.D)
        val onCheckedChange = remember(updateCheck) { ListSelectionToggle(updateCheck, checkStatus) }

        H_2.a(isChecked, onCheckedChange, modifier, enabled, colors)
    } else {
        ComposeCircleCheckBox(
            modifier = Modifier.layoutId(ids[0]),
            enabled = enabled,
            checked = checked,
            onCheckedChange = remember(updateCheck) { ListSelectionCircleToggle(updateCheck, checkStatus) },
        )
    }

    // Optional text
    if (containsText.value) {
        val keyMap = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP"))

        ComposeBodyText(
            modifier = Modifier.layoutId(ids[1]),
            text = text,
            textKey = textKey,
            keyMap = keyMap,
            fontSize = fontSize,
            screenWidth = screenWidth,
            textColor = if (enabled) {
                if (checkStatus.value) {
                    LocalColorScheme.current.primary
                } else {
                    fontColor
                }
            } else {
                LocalColorScheme.current.onSurfaceVariant
            },
            textAlign = TextAlign.Start
        )
    }
}
