/*
 * Renders a checkbox row: a square box over a rounded backdrop or a circular box, plus an optional
 * start-aligned label, each tagged with a layoutId taken from ids. Every call that does not return
 * early first writes Unit to contentTracker.value. The square box's state and the label colour
 * come from checkStatus, and whether the label appears comes from containsText. The tap handlers,
 * the draw block and the key map are read back with M. They are rebuilt and passed to h0 only when
 * an input reports a change or M yields m_2.a.
 */
package com.vallalin.fdwork.compose.widget.base

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import R.m_2
import R.n_2
import R.o0_2
import R.r_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxKt
import com.vallalin.fdwork.compose.widget.base.text.ComposeBaseTextKt
import com.vallalin.fdwork.template.widget.View_templateKt
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import outline.CheckBoxDrawDimens
import theme.ThemeColors

/**
 * ids[0] is always read, but ids[1] is read only when containsText is true, so a one-element array
 * throws only once a label is requested.
 */
internal class TrackedCheckBoxContentLambda(
    private val contentTracker: o0_2<Unit>,
    private val circleCheckBox: Boolean,
    private val ids: Array<out String>,
    private val enabled: Boolean,
    private val uncheckedColor: Long,
    private val updateCheck: (Boolean) -> Unit,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String?,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: o0_2<Boolean>,
    private val containsText: o0_2<Boolean>,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // When changed & 3 equals 2 and D() returns true, R() runs and the function returns before
        // contentTracker is written.
        if ((changed and 3) == 2) {
            val impl = composer as r_2
            if (impl.D()) {
                impl.R()
                return
            }
        }
        // This write comes after the early return and before any other work, so it runs on every
        // full pass, whichever checkbox shape is chosen.
        contentTracker.value = Unit
        val impl = composer as r_2
        impl.X(1938415316)
        val empty = m_2.a
        if (!circleCheckBox) {
            impl.X(1938411967)
            // With boxSize 20f and scale 0.8f, CheckBoxDrawDimens computes both the inset and the
            // square side from the same pair, and the finished modifier then goes through
            // scale(0.8f).
            val boxSize = 20.dp.value
            val scale = 0.8f
            val checkBoxDrawModifier = a_2.n(
                Modifier.layoutId(ids[0]),
                0.0f,
                View_templateKt.resize(5, 375, impl, 54, 0),
                1,
            )
            impl.X(893822734)
            val enabledChanged = impl.h(enabled)
            var drawBackdrop = impl.M()
            // The backdrop is rebuilt only when the enabled state changes.
            if (enabledChanged || drawBackdrop === empty) {
                // Because enabled is captured when the block is built, an enabled box gets a
                // Transparent backdrop. A disabled box gets ThemeColors.disabledBackground with
                // 2dp rounded corners.
                val draw: DrawScope.() -> Unit = {
                    val cornerDp = 2f
                    val cornerRadius = Dp(cornerDp)
                    val inset = CheckBoxDrawDimens.scaledInset(1, scale, boxSize, cornerDp)
                    val backgroundColor =
                        if (enabled) Color.Transparent else Color(ThemeColors.disabledBackground.toULong())
                    val topLeft = Offset(Dp(inset).toPx(), Dp(inset).toPx())
                    val sidePx = CheckBoxDrawDimens.scaledSizePx(boxSize, scale, this)
                    drawRoundRect(
                        color = backgroundColor,
                        topLeft = topLeft,
                        size = Size(CheckBoxDrawDimens.squareSize(boxSize, scale, this, sidePx)),
                        cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
                    )
                }
                drawBackdrop = draw
                impl.h0(drawBackdrop)
            }
            // drawBackdrop may be the value returned by M rather than the block built above, so it
            // is cast to a DrawScope function before drawBehindSized receives it.
            val checkBoxModifier = CheckBoxDrawDimens.drawBehindSized(
                impl,
                false,
                checkBoxDrawModifier,
                drawBackdrop as (DrawScope) -> Unit,
                boxSize,
            ).scale(scale)
            val isChecked = ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus)
            val defaultValue = A_2.a
            // The checked colour is the a field of the value that l(J_2.a) returns; uncheckedColor
            // and ThemeColors.checkmarkColor fill the remaining slots.
            val colorScheme = A_2.a(
                (impl.l(J_2.a) as I_2).a,
                uncheckedColor,
                ThemeColors.checkmarkColor,
                impl,
                44,
            )
            impl.X(893866588)
            val updateChanged = impl.g(updateCheck)
            var onCheckedChange = impl.M()
            // The boolean that H_2.a hands over is discarded. The handler reads checkStatus again
            // when it is called, so a false reading leads to updateCheck(true).
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = { _: Boolean ->
                    updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus))
                }
                impl.h0(onCheckedChange)
            }
            impl.q(false)
            H_2.a(
                isChecked,
                onCheckedChange as (Boolean) -> Unit,
                checkBoxModifier,
                enabled,
                colorScheme,
                impl,
                0,
            )
            impl.q(false)
        } else {
            // The circular box shows the checked parameter rather than checkStatus and needs only
            // ids[0]; it has no backdrop and no colour scheme.
            impl.X(1940259381)
            val circleCheckBoxModifier =
                Modifier.layoutId(ids[0])
            impl.X(893880188)
            val updateChanged = impl.g(updateCheck)
            var selected = impl.M()
            // This handler uses the same inverse-of-checkStatus toggle, and it is rebuilt only
            // when g sees a different updateCheck or M gives m_2.a.
            if (updateChanged || selected === empty) {
                selected = { _: Boolean ->
                    updateCheck(!ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus))
                }
                impl.h0(selected)
            }
            impl.q(false)
            ComposeCheckBoxKt.ComposeCircleCheckBox(
                circleCheckBoxModifier,
                enabled,
                checked,
                selected as (Boolean) -> Unit,
                impl,
                0,
                0,
            )
            impl.q(false)
        }
        impl.X(893888074)
        if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_33`(containsText)) {
            val textModifier =
                Modifier.layoutId(ids[1])
            val textAlign = TextAlign.Start
            val qualifier = named("KOIN_KEYMAP")
            val scope: Scope = CheckBoxDrawDimens.koinScope(impl, -1168520582, impl, 0, 855682618)
            // Boolean or is not short-circuiting, so both g calls run on every pass, and a change
            // reported by either one resolves the map again.
            val scopeChanged = impl.g(qualifier) or impl.g(scope)
            var rememberedKeyMap = impl.M()
            if (scopeChanged || rememberedKeyMap === empty) {
                // The map is looked up in the Koin scope as a HashMap under the KOIN_KEYMAP name,
                // and a value of any other type makes the cast below throw.
                rememberedKeyMap = scope.get<Any>(HashMap::class, qualifier)
                impl.h0(rememberedKeyMap)
            }
            impl.q(false)
            impl.q(false)
            val keyMap = rememberedKeyMap as HashMap<*, *>
            val textColor: Long
            // A disabled row always uses the s colour. An enabled row uses the a colour when
            // checkStatus is true and fontColor otherwise, so an enabled, unchecked row shows
            // fontColor.
            if (enabled) {
                impl.X(1941390199)
                textColor = if (ComposeCheckBoxKt.`_access$ComposeCheckBox_Fo4Odys$lambda_30`(checkStatus)) {
                    (impl.l(J_2.a) as I_2).a
                } else {
                    fontColor
                }
                impl.q(false)
            } else {
                impl.X(893916441)
                textColor = (impl.l(J_2.a) as I_2).s
                impl.q(false)
            }
            // The start-aligned label receives keyMap, textKey, fontSize and screenWidth, and its
            // remaining optional arguments are null or false.
            ComposeBaseTextKt.ComposeBodyText_guOHX10(
                textModifier, text, textKey, null, null, null, null,
                keyMap, false, false, fontSize, 0.0f, screenWidth, textColor, 0, 0, false, false, false,
                null, null, null, textAlign, null, null, null, impl, 0, 0, 0, 62901112,
            )
        }
        impl.q(false)
        impl.q(false)
    }
}
