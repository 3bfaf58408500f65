/*
 * Composable that shows either a square check box or a circle check box, placed by ids[0]. When
 * containsText reads true it also shows a body text placed by ids[1]. Both box kinds ignore the
 * value the box reports on a change. Each instead hands updateCheck the negation of what
 * checkStatus currently reads. The text colour follows enabled and the current check state.
 */
package com.vallalin.fdwork.compose.precheck

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import N.A_2
import N.H_2
import N.J_2
import R.o0_2
import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus
import com.vallalin.fdwork.compose.widget.base.check.readContainsText
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@SuppressLint("UnnecessaryLambdaCreation")
@Composable
internal fun SearchCheckBoxContent(
    circleCheckBox: Boolean,
    ids: Array<out String>,
    enabled: Boolean,
    uncheckedColor: Color,
    updateCheck: (Boolean) -> Unit,
    checked: Boolean,
    fontColor: Color,
    text: String,
    textKey: String,
    fontSize: Int,
    screenWidth: Int,
    checkStatus: o0_2<Boolean>,
    containsText: o0_2<Boolean>
) {
    // Square box path. Here and in the circle path ids needs at least one entry, and at least two
    // when text is shown.
    if (!circleCheckBox) {
        val size = 20.dp
        val modifier = a_2.n(Modifier.layoutId(ids[0]), 0f, resize(5, 375), 1)
        // Remembered per enabled, so the draw block is rebuilt only when enabled changes. The
        // 20.dp size and 0.8 scale match the size and scale applied to the box below.
        val drawBlock = remember(enabled) { SearchCheckDrawBlock(size, 0.8f, enabled) }
        val checkModifier = modifier
            .size(size)
            .drawBehind(drawBlock)
            .scale(0.8f)
        // The square box shows the value held in checkStatus, while the circle box below shows the
        // checked parameter.
        val isChecked = checkStatus.readCheckStatus()
        val colors = A_2.a(J_2.a.current.a, uncheckedColor, U1.a_2.D)
        // Keyed on updateCheck alone, so the checkStatus captured here stays until updateCheck
        // changes.
        val onCheckedChange = remember(updateCheck) { SearchCheckClickOuter(updateCheck, checkStatus) }
        H_2.a(isChecked, onCheckedChange, checkModifier, enabled, colors)
    } else {
        // Same keying as the square path: checkStatus is captured together with updateCheck.
        val onCheckedChange = remember(updateCheck) { SearchCheckFlipper(updateCheck, checkStatus) }
        ComposeCircleCheckBox(Modifier.layoutId(ids[0]), enabled, checked, onCheckedChange)
    }

    // Text is composed only when containsText reads true, and ids[1] must then exist.
    if (containsText.readContainsText()) {

        // Dp map injected by Koin under the KOIN_KEYMAP qualifier and handed to the text along
        // with textKey.
        val map = koinInject<HashMap<String, Dp>>(named("KOIN_KEYMAP"))

        ComposeBodyText(
            mapKey = textKey,
            modifier = Modifier.layoutId(ids[1]),
            content = text,
            fontSize = fontSize,
            screenWidth = screenWidth,
            color = if (enabled) {
                // When enabled, the text takes the a member of J_2.a.current while checked and
                // fontColor otherwise. When disabled it always takes the s member.
                if (checkStatus.readCheckStatus())
                    J_2.a.current.a
                else
                    fontColor
            } else
                J_2.a.current.s,
            map = map,
            textAlign = TextAlign.Start,
        )
    }
}
