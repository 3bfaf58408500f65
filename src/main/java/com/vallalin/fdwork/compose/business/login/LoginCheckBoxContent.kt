/*
 * Renders a login check box row with either a square checkbox over a drawn rounded background or a
 * circular checkbox, followed by an optional text label. Both branches remember a
 * CheckStatusToggle in composition, so a tap calls updateCheck with the negation of checkStatus.
 * Nothing here writes checkStatus, so the square box changes only once updateCheck or other code
 * updates it. The label's presence and color follow containsText and checkStatus, which are read
 * in the body so that changes to them trigger recomposition. CheckBoxDrawer paints the background
 * and is rebuilt only when enabled changes.
 */
package com.vallalin.fdwork.compose.business.login

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import N.CheckBox
import N.CheckBoxDefaults
import N.LocalColorScheme

import R.Composer
import R.ComposerCompanion
import R.ComposerImpl
import R.MutableState

import Y2.CheckBoxDrawDimens

import U1.ThemeColors

import com.vallalin.fdwork.compose.widget.base.check.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.text.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize

import org.koin.core.qualifier.named

import java.util.HashMap

/**
 * Composable body passed as a (Composer, Int) lambda. ids becomes the layout ids of the box and
 * the label, so it needs one entry, and a second one whenever containsText is true.
 */
internal class LoginCheckBoxContent(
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

    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        // When the change flags report nothing new and the composer may skip, the whole body is
        // skipped and no child is re-emitted.
        if ((changed and 3) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
        }

        // Outer group around the whole body; the last end call closes it, after the label group.
        composerImpl.startReplaceGroup(1938415316)
        val empty = ComposerCompanion.empty

        if (!circleCheckBox) {
            composerImpl.startReplaceGroup(1938411967)

            // The 20 dp box size is kept as a plain float, and this one number feeds both the
            // drawer and the sized draw-behind modifier.
            val checkBoxSize = Dp(20f).value
            val modifier = Modifier
                .layoutId(ids[0])
                .padding(vertical = Dp(resize(5, 375, composerImpl, 54, 0)))

            composerImpl.startReplaceGroup(893822734)
            val enabledChanged = composerImpl.changed(enabled)
            var drawer = composerImpl.rememberedValue()
            // The drawer is rebuilt only on first composition, when the slot holds the empty
            // marker, or when enabled differs from the last composition. For example, enabled
            // going from true to false swaps in a drawer that paints the disabled background.
            if (enabledChanged || drawer === empty) {
                // The drawer gets scale 0.8, matching the scale(0.8f) applied to the modifier, so
                // its inset and size fit the shrunken box. Scaling changes only drawing, so the 20
                // dp box keeps its layout space but appears at 16 dp.
                drawer = CheckBoxDrawer(checkBoxSize, 0.8f, enabled)
                composerImpl.updateRememberedValue(drawer)
            }
            // The helper closes the group opened above before applying the drawer.
            @Suppress("UNCHECKED_CAST")
            val scaledModifier = CheckBoxDrawDimens.drawBehindSized(
                composerImpl,
                false,
                modifier,
                drawer as (DrawScope) -> Unit,
                checkBoxSize
            ).scale(0.8f)

            // Reading the state here subscribes this body to checkStatus, so a new value
            // recomposes the square box as checked or unchecked.
            val isChecked = checkStatus.value
            // Read of the default checkbox size; the value itself is not used.
            @Suppress("UNUSED_VARIABLE")
            val defaultSize = CheckBoxDefaults.size
            // The checked color comes from the theme's primary, the unchecked color from the
            // argument, and the check mark from ThemeColors.
            val colors = CheckBoxDefaults.colors(
                composerImpl.consume(LocalColorScheme.local).primary,
                uncheckedColor,
                ThemeColors.checkmark,
                composerImpl,
                44
            )

            composerImpl.startReplaceGroup(893866588)
            val updateChanged = composerImpl.changed(updateCheck)
            var toggle = composerImpl.rememberedValue()
            // The toggle is cached per updateCheck instance. A caller that passes a new lambda on
            // each composition rebuilds it every time, while passing the same instance keeps the
            // cached toggle.
            if (updateChanged || toggle === empty) {
                toggle = CheckStatusToggle(updateCheck, checkStatus)
                composerImpl.updateRememberedValue(toggle)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange = toggle as (Boolean) -> Unit
            composerImpl.end(false)

            // The square box shows checkStatus, not the checked parameter.
            CheckBox.render(isChecked, onCheckedChange, scaledModifier, enabled, colors, composerImpl, 0)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1940259381)

            // The circle variant takes only the layout id, with no padding, scaling or background
            // drawer.
            val modifier = Modifier.layoutId(ids[0])

            composerImpl.startReplaceGroup(893880188)
            val updateChanged = composerImpl.changed(updateCheck)
            var toggle = composerImpl.rememberedValue()
            if (updateChanged || toggle === empty) {
                toggle = CheckStatusToggle(updateCheck, checkStatus)
                composerImpl.updateRememberedValue(toggle)
            }
            @Suppress("UNCHECKED_CAST")
            val onCheckedChange = toggle as (Boolean) -> Unit
            composerImpl.end(false)

            // The circle box is driven by the checked argument rather than by checkStatus.
            ComposeCircleCheckBox(modifier, enabled, checked, onCheckedChange, composerImpl, 0, 0)
            composerImpl.end(false)
        }

        // The label group opens whether or not text is shown, so the two trailing end calls always
        // balance this group and the outer group.
        composerImpl.startReplaceGroup(893888074)
        // Reading containsText subscribes the body, so toggling it adds or removes the label on
        // recomposition.
        if (containsText.value) {
            val modifier = Modifier.layoutId(ids[1])
            val textAlign = TextAlign.Start
            val qualifier = named("KOIN_KEYMAP")
            val scope = CheckBoxDrawDimens.koinScope(composerImpl, -1168520582, composerImpl, 0, 855682618)
            val keyChanged = composerImpl.changed(qualifier) or composerImpl.changed(scope)
            var keyMap = composerImpl.rememberedValue()
            // The key map is fetched from the Koin scope under the KOIN_KEYMAP qualifier and
            // cached. It is fetched again only when the qualifier or the scope compares unequal to
            // the previous composition.
            if (keyChanged || keyMap === empty) {
                keyMap = scope.get<HashMap<*, *>>(HashMap::class, qualifier)
                composerImpl.updateRememberedValue(keyMap)
            }
            // No group is started in this method after the label group opens, so these two ends
            // pair with groups begun inside the koinScope call.
            composerImpl.end(false)
            composerImpl.end(false)

            // The label is primary when enabled and checked, fontColor when enabled and unchecked,
            // and surface whenever the row is disabled, whatever the check state.
            val textColor = if (enabled) {
                composerImpl.startReplaceGroup(1941390199)
                val color = if (checkStatus.value) composerImpl.consume(LocalColorScheme.local).primary else fontColor
                composerImpl.end(false)
                color
            } else {
                composerImpl.startReplaceGroup(893916441)
                val color = composerImpl.consume(LocalColorScheme.local).surface
                composerImpl.end(false)
                color
            }

            ComposeBodyText(
                modifier, text, textKey, null, null, null, null,
                keyMap as HashMap<*, *>, false, false, fontSize, 0f, screenWidth, textColor, 0, 0, false, false, false,
                null, null, null, textAlign, null, null, null, composerImpl, 0, 0, 0, 62901112
            )
        }
        composerImpl.end(false)
        composerImpl.end(false)
    }
}

/**
 * Flips the current check status and passes the new value to [updateCheck].
 */
internal class CheckStatusToggle(
    private val updateCheck: (Boolean) -> Unit,
    private val checkStatus: MutableState<Boolean>,
) : (Boolean) -> Unit {

    /**
     * The incoming value is not used; the new value is the negation of checkStatus, so a status of
     * false sends true.
     */
    override fun invoke(checked: Boolean) {
        updateCheck(!checkStatus.value)
    }
}

/**
 * Draws the rounded background behind the check box; transparent while enabled.
 */
internal class CheckBoxDrawer(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {

    /**
     * Inset, size and corner radius are worked out in dp and converted to pixels with the draw
     * scope's density, so the shape keeps its proportions across screen densities.
     */
    override fun invoke(drawScope: DrawScope) {
        // This 2 serves both as the corner radius in dp and as an input to the inset calculation.
        val edge = 2f
        val cornerDp = Dp(edge)
        val inset = CheckBoxDrawDimens.offset(1, scale, size, edge)
        val color = if (enabled) Color.Transparent else ThemeColors.disabledBackground
        val topLeft = with(drawScope) { Offset(Dp(inset).toPx(), Dp(inset).toPx()) }
        val scaledSize = CheckBoxDrawDimens.scaledPx(size, scale, drawScope)
        drawScope.drawRoundRect(
            color = color,
            topLeft = topLeft,
            size = CheckBoxDrawDimens.rectSize(size, scale, drawScope, scaledSize),
            cornerRadius = with(drawScope) { CornerRadius(cornerDp.toPx(), cornerDp.toPx()) },
        )
    }
}
