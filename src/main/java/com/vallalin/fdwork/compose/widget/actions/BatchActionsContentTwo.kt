/*
 * Composable content for one batch-action row, the same as BatchActionsContentOne except that each
 * invocation first writes Unit to contentTracker. It draws a square or circular checkbox at ids[0]
 * and, while containsTextDelegate is true, body text at ids[1]. Clicks on either checkbox reach
 * updateCheck as the negation of checkStatusDelegate, through BatchActionsToggle or
 * BatchActionsCircleToggle.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.material3.Checkbox as CheckBox
import androidx.compose.material3.CheckboxDefaults as CheckBoxDefaults
import app.model.nav.LocalColorScheme

import androidx.compose.runtime.MutableState

import theme.ThemeColors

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

import java.util.HashMap

import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * ids needs two entries when text is shown; contentTracker is the only constructor argument not
 * found in BatchActionsContentOne.
 */
internal class BatchActionsContentTwo constructor(
    private val contentTracker: MutableState<Unit>,
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Color,
    private val updateCheck: (Boolean) -> Unit,
    // checked state
    private val checked: Boolean,
    private val fontColor: Color,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatusDelegate: MutableState<Boolean>,
    private val containsTextDelegate: MutableState<Boolean>,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // write to the tracker so it observes this composition
        contentTracker.value = Unit

        // The square branch styles a Material checkbox; when circleCheckBox is true,
        // ComposeCircleCheckBox is used instead, with no padding, size or background drawer.
        if (!circleCheckBox) {
            val borderSize = 20.dp

            // With borderSize 20dp and scale 0.8, the background box is inset by 2dp and is 16dp
            // wide, and it is recreated only when enabled changes. The toggle is recreated only
            // when updateCheck changes.
            CheckBox(
                modifier = Modifier
                    .layoutId(ids[0])
                    .padding(vertical = resize(5, 375))
                    .drawBehind(remember(enabled) { BatchActionsDrawBehind(borderSize.value, .8f, enabled) })
                    .size(borderSize)
                    .scale(.8f),
                checked = checkStatusDelegate.value,
                onCheckedChange = remember(updateCheck) { BatchActionsToggle(updateCheck, checkStatusDelegate) },
                enabled = enabled,
                colors = CheckBoxDefaults.colors(
                    checkedColor = LocalColorScheme.current.primary,
                    uncheckedColor = uncheckedColor,
                )
            )
        } else {
            // The circle's checked state comes from the checked argument, while the square one
            // reads checkStatusDelegate.value.
            ComposeCircleCheckBox(
                modifier = Modifier
                    .layoutId(ids[0]),
                enabled = enabled,
                checked = checked,
                onCheckChange = remember(updateCheck) {
                    BatchActionsCircleToggle(updateCheck, checkStatusDelegate)
                }
            )
        }

        if (containsTextDelegate.value) {
            ComposeBodyText(
                modifier = Modifier
                    .layoutId(ids[1]),
                text = text,
                textKey = textKey,
                // key map provided through Koin
                sauryKeyMap = koinInject<HashMap<String, String>>(named("KOIN_KEYMAP")),
                textAlign = TextAlign.Start,
                fontSize = fontSize,
                screenWidth = screenWidth,
                color =  if (enabled) {
                    // Enabled rows are primary when checked and fontColor otherwise; disabled rows
                    // always use onSurface.
                    if (checkStatusDelegate.value) {
                        LocalColorScheme.current.primary
                    } else {
                        fontColor
                    }
                } else {
                    LocalColorScheme.current.onSurface
                }
            )
        }
    }
}
