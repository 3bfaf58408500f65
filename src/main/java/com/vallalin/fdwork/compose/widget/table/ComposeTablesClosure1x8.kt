/*
 * Composes one table check box cell directly against the Composer. The cell is either a scaled
 * square checkbox over a painted square or a circle checkbox, laid out under ids[0], followed by a
 * body-text label under ids[1] when containsText is true. Toggle and draw callbacks are held in
 * the composer's remembered slots and rebuilt only when updateCheck or enabled change. Every
 * startReplaceableGroup must be matched by exactly one end, including groups opened or closed
 * inside CheckBoxDrawDimens helpers, so any new branch or early return has to keep the group
 * nesting balanced.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import app.model.nav.CheckBox
import app.model.nav.CheckBoxDefaults
import app.model.nav.LocalColorScheme
import helpers.CheckBoxDrawDimens
import org.koin.core.qualifier.named
import theme.ThemeColors

/**
 * Table check box: a checkbox (or a circle checkbox) laid out under `ids[0]`,
 * followed by an optional body-text label under `ids[1]`.
 */
@OptIn(InternalComposeApi::class)
class ComposeTablesClosure1x8(
    private val contentTracker: MutableState<Unit?>,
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
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports it may skip, the
        // previous output is kept and nothing below runs, including the write to contentTracker.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Marks that the body has run; later passes write the same Unit value again.
        contentTracker.value = Unit
        // Outer group for the whole body, closed by the very last endReplaceableGroup after the
        // label group.
        composer.startReplaceableGroup(1938415316)

        if (!circleCheckBox) {
            composer.startReplaceableGroup(1938411967)
            val arrangementSpacing = 20.dp
            // ids must hold at least one entry here, and a second one whenever containsText is
            // true, or the array access throws.
            val modifier = Modifier.layoutId(ids[0]).padding(vertical = resize(5, 375, composer, 54, 0))

            // The draw callback reads this value, while the scale modifier below repeats 0.8f as a
            // literal.
            val scale = 0.8f
            composer.startReplaceableGroup(893822734)
            val changedDraw = composer.changed(enabled)
            var drawLambda = composer.rememberedValue()
            // The draw callback is rebuilt only when enabled changed or no cached value exists
            // yet, so its fill follows enabled without allocating on every pass.
            if (changedDraw || drawLambda == Composer.Empty) {
                // arrangementSpacing.value is the raw dp number 20, used as the size of the box
                // the painted square is centred in.
                drawLambda = ComposeTableBorderDraw(arrangementSpacing.value, scale, enabled)
                composer.updateRememberedValue(drawLambda)
            }
            val scaleDrawBehind = drawLambda as (DrawScope) -> Unit

            // Also ends the group started above.
            val scaledModifier = CheckBoxDrawDimens.touchTarget(
                composer,
                false,
                modifier,
                scaleDrawBehind,
                arrangementSpacing,
            )
            // Shrinks the checkbox to 80%, the same factor used for the painted square behind it.
            val displayed = scaledModifier.scale(0.8f)

            // The square checkbox shows checkStatus, while the circle branch below shows the
            // checked parameter instead.
            val isChecked = checkStatus.value
            val colors = CheckBoxDefaults.colors(
                composer.consume(LocalColorScheme).primary,
                uncheckedColor,
                ThemeColors.boxBorder,
                composer,
                44,
            )

            composer.startReplaceableGroup(893866588)
            val changedToggle = composer.changed(updateCheck)
            var toggleLambda = composer.rememberedValue()
            // Same caching rule as the draw callback, keyed on updateCheck, so each new
            // updateCheck instance yields a new toggle.
            if (changedToggle || toggleLambda == Composer.Empty) {
                toggleLambda = ComposeTableCheckStatusToggle(updateCheck, checkStatus)
                composer.updateRememberedValue(toggleLambda)
            }
            val onCheckedChange = toggleLambda as (Boolean) -> Unit
            composer.endReplaceableGroup()

            CheckBox.checkBox(
                isChecked,
                onCheckedChange,
                displayed,
                enabled,
                colors,
                composer,
                0,
            )
            // Closes the square-checkbox branch group; the draw group was already closed inside
            // touchTarget.
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1940259381)
            val modifier = Modifier.layoutId(ids[0])
            composer.startReplaceableGroup(893880188)
            val changedToggle = composer.changed(updateCheck)
            var toggleLambda = composer.rememberedValue()
            if (changedToggle || toggleLambda == Composer.Empty) {
                toggleLambda = ComposeTableCircleCheckToggle(updateCheck, checkStatus)
                composer.updateRememberedValue(toggleLambda)
            }
            val onCheckedChange = toggleLambda as (Boolean) -> Unit
            composer.endReplaceableGroup()
            ComposeCircleCheckBox(
                modifier,
                enabled,
                checked,
                onCheckedChange,
                composer,
                0,
                0,
            )
            composer.endReplaceableGroup()
        }

        // This group opens whether or not a label follows and is closed just before the outer
        // group.
        composer.startReplaceableGroup(893888074)
        if (containsText.value) {
            val keymapQualifier = named("KOIN_KEYMAP")
            // Starts the two groups ended after the lookup below.
            val koin = CheckBoxDrawDimens.koinScope(composer, -1168520582, composer, 0, 855682618)
            val changedKeymap = composer.changed(keymapQualifier) or composer.changed(koin)
            var keymap = composer.rememberedValue()
            // The keymap is fetched from Koin on the first pass and reused until the qualifier or
            // the Koin scope compares as changed.
            if (changedKeymap || keymap == Composer.Empty) {
                keymap = koin.get<HashMap<*, *>>(HashMap::class, keymapQualifier)
                composer.updateRememberedValue(keymap)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The remembered map is passed to the label as its font family argument.
            val textFontFamily = keymap as HashMap<*, *>

            val labelColor: Color
            // Label colour is the theme primary when enabled and checked, fontColor when enabled
            // and unchecked, and onSurface when disabled regardless of check state.
            if (enabled) {
                composer.startReplaceableGroup(1941390199)
                labelColor = if (checkStatus.value) {
                    composer.consume(LocalColorScheme).primary
                } else {
                    fontColor
                }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(893916441)
                labelColor = composer.consume(LocalColorScheme).onSurface
                composer.endReplaceableGroup()
            }

            ComposeBodyText(
                Modifier.layoutId(ids[1]),
                text,
                textKey,
                null,
                null,
                null,
                null,
                textFontFamily,
                false,
                false,
                fontSize,
                0f,
                screenWidth,
                labelColor,
                0,
                0,
                false,
                false,
                false,
                null,
                null,
                null,
                TextAlign.Start,
                null,
                null,
                null,
                composer,
                0,
                0,
                0,
                62901112,
            )
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
