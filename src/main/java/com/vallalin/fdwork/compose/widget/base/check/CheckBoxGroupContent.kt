/*
 * Composes one checkbox row: either a square checkbox over a custom-drawn background or a circular
 * checkbox, optionally followed by a text label. The toggle callbacks and the background draw
 * block are cached in the composer's remembered slots and rebuilt only when their inputs change.
 * Both toggle variants flip the shared checkStatus through updateCheck. The label colour follows
 * enabled and checkStatus, and the label's key map is fetched from a Koin scope and cached in the
 * same way. A separate replace group wraps each branch, so the composer can tell the two layouts
 * apart.
 */
package com.vallalin.fdwork.compose.widget.base.check

import app.model.nav.CheckBox
import app.model.nav.CheckBoxDefaults
import app.model.nav.ColorScheme
import app.model.nav.LocalColorScheme

import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.MutableState

import util.CheckBoxDrawDimens

import theme.ThemeColors

import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize

import android.annotation.SuppressLint

import org.koin.core.qualifier.named

/**
 * ids[0] tags the checkbox and ids[1] tags the label, so ids needs two entries when containsText
 * is true and at least one otherwise.
 */
class CheckBoxGroupContent(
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
    private val containsText: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // When the low two bits of the change mask are 0b10 and the composer allows skipping, the
        // previous output is kept and nothing is re-emitted.
        if ((changed and 0b11) == 0b10 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }

        // This outer group closes at the very end of invoke. Every start below must be matched by
        // an end in the same nesting order, or the composer's slot table goes out of step.
        composerImpl.startReplaceGroup(1938415316)
        val empty = ComposerDefaults.empty
        if (!circleCheckBox) {
            composerImpl.startReplaceGroup(1938411967)
            // The same 20.dp feeds both the draw block and the background helper, so the drawn
            // square and the helper's sizing agree.
            val backgroundSize = 20.dp
            val modifier = a_2.n(
                Modifier.layoutId(ids[0]),
                0.0f,
                resize(5, 375, composerImpl, 54, 0),
                1
            )

            composerImpl.startReplaceGroup(893822734)
            val enabledChanged = composerImpl.changed(enabled)
            var drawBlock = composerImpl.rememberedValue()
            // The block is rebuilt only when enabled changes. Its other inputs, 20.dp and 0.8f,
            // are constants here, so enabled is the only key needed.
            if (enabledChanged || drawBlock === empty) {
                // The 0.8f given to the draw block matches the .scale(0.8f) applied to the
                // modifier below.
                drawBlock = CheckBoxGroupBackgroundDraw(backgroundSize, 0.8f, enabled)
                composerImpl.updateRememberedValue(drawBlock)
            }
            // The helper also closes the group opened above.
            val backgroundModifier = CheckBoxDrawDimens.drawBackground(
                composerImpl,
                false,
                modifier,
                drawBlock as (DrawScope) -> Unit,
                backgroundSize
            ).scale(0.8f)

            // The square checkbox shows checkStatus, whereas the circular variant below shows the
            // checked constructor value.
            val isChecked = checkStatus.value
            val checkColor = CheckBoxDefaults.colors(
                (composerImpl.consume(LocalColorScheme.local) as ColorScheme).primary,
                uncheckedColor,
                ThemeColors.textColor,
                composerImpl,
                44
            )

            composerImpl.startReplaceGroup(893866588)
            val updateChanged = composerImpl.changed(updateCheck)
            var onCheckedChange = composerImpl.rememberedValue()
            // The callback is recreated only when updateCheck changes. The toggle negates
            // checkStatus itself, so the value the checkbox reports is never used.
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CheckBoxGroupRowToggle(updateCheck, checkStatus)
                composerImpl.updateRememberedValue(onCheckedChange)
            }
            composerImpl.end(false)

            CheckBox.render(
                isChecked,
                onCheckedChange as (Boolean) -> Unit,
                backgroundModifier,
                enabled,
                checkColor,
                composerImpl,
                0
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1940259381)
            val modifier = Modifier.layoutId(ids[0])

            composerImpl.startReplaceGroup(893880188)
            val updateChanged = composerImpl.changed(updateCheck)
            var onCheckedChange = composerImpl.rememberedValue()
            // Cached the same way as the square variant's callback: it is keyed only on
            // updateCheck and stored in the remembered slot.
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CheckBoxGroupCircleToggle(updateCheck, checkStatus)
                composerImpl.updateRememberedValue(onCheckedChange)
            }
            composerImpl.end(false)

            ComposeCircleCheckBox(
                modifier,
                enabled,
                checked,
                onCheckedChange as (Boolean) -> Unit,
                composerImpl,
                0,
                0
            )
            composerImpl.end(false)
        }

        composerImpl.startReplaceGroup(893888074)
        // The label is emitted only while containsText is true; otherwise the group opened above
        // stays empty.
        if (containsText.value) {
            val modifier = Modifier.layoutId(ids[1])
            val textAlign = TextAlign.Start
            val qualifier = named("KOIN_KEYMAP")
            val scope = CheckBoxDrawDimens.koinScope(composerImpl, -1168520582, composerImpl, 0, 855682618)
            val scopeChanged = composerImpl.changed(qualifier) or composerImpl.changed(scope)
            var keyMap = composerImpl.rememberedValue()
            // The key map is looked up in the Koin scope on the first composition and reused until
            // either the qualifier or the scope is reported as changed.
            if (scopeChanged || keyMap === empty) {
                keyMap = scope.get<HashMap<String, String>>(HashMap::class, qualifier)
                composerImpl.updateRememberedValue(keyMap)
            }
            composerImpl.end(false)
            composerImpl.end(false)

            // The label colour is the scheme's disabledText when disabled. When enabled, it is
            // primary if checked and fontColor if not. Each case has its own replace group.
            val textColor = if (enabled) {
                composerImpl.startReplaceGroup(1941390199)
                val color = if (checkStatus.value) {
                    (composerImpl.consume(LocalColorScheme.local) as ColorScheme).primary
                } else {
                    fontColor
                }
                composerImpl.end(false)
                color
            } else {
                composerImpl.startReplaceGroup(893916441)
                val color = (composerImpl.consume(LocalColorScheme.local) as ColorScheme).disabledText
                composerImpl.end(false)
                color
            }

            ComposeBodyText(
                modifier, text, textKey, null, null, null, null,
                keyMap as HashMap<String, String>, false, false, fontSize, 0.0f, screenWidth, textColor, 0, 0,
                false, false, false, null, null, null, textAlign, null, null, null,
                composerImpl, 0, 0, 0, 62901112
            )
        }
        // This closes the text group first and then the outer group opened at the start of invoke.
        composerImpl.end(false)
        composerImpl.end(false)
    }
}
