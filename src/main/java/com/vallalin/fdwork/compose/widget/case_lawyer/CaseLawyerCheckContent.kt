package com.vallalin.fdwork.compose.widget.case_lawyer

import androidx.compose.runtime.Composer
import R.ComposerImpl
import androidx.compose.runtime.MutableState
import R.m_2
import N.A_2
import androidx.compose.material3.ColorScheme
import N.H_2
import N.J_2
import theme.ThemeColors
import shared.CheckBoxDrawDimens
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import java.util.HashMap
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class CaseLawyerCheckContent(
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
): (Composer, Int) -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x3) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.D()) {
                skippingComposer.R()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.X(1938415316)
        val empty = m_2.a
        if (!circleCheckBox) {
            composerImpl.X(1938411967)
            val checkBoxSize = 20.dp
            val checkBoxModifier = a_2.n(
                Modifier.layoutId(ids[0]),
                0f,
                resize(5, 375, composerImpl, 54, 0),
                1
            )
            composerImpl.X(893822734)
            val drawBehind = composerImpl.h(enabled)
            var drawBehindValue = composerImpl.M()
            if (drawBehind || drawBehindValue === empty) {
                drawBehindValue = CaseLawyerDrawBehindA(checkBoxSize, 0.8f, enabled)
                composerImpl.h0(drawBehindValue)
            }
            val scaledModifier = CheckBoxDrawDimens.f(
                composerImpl,
                false,
                checkBoxModifier,
                drawBehindValue as (DrawScope) -> Unit,
                checkBoxSize
            ).scale(0.8f)
            val isChecked = checkStatus.value
            A_2.a
            val colors = A_2.a(
                (composerImpl.l(J_2.a) as ColorScheme).a,
                uncheckedColor,
                ThemeColors.D,
                composerImpl,
                44
            )
            composerImpl.X(893866588)
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CaseLawyerCheckToggleA(updateCheck, checkStatus)
                composerImpl.h0(onCheckedChange)
            }
            composerImpl.q(false)
            H_2.a(
                isChecked,
                onCheckedChange as (Boolean) -> Unit,
                scaledModifier,
                enabled,
                colors,
                composerImpl,
                0
            )
            composerImpl.q(false)
        } else {
            composerImpl.X(1940259381)
            val circleModifier = Modifier.layoutId(ids[0])
            composerImpl.X(893880188)
            val updateChanged = composerImpl.g(updateCheck)
            var onCheckedChange = composerImpl.M()
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CaseLawyerCheckToggleB(updateCheck, checkStatus)
                composerImpl.h0(onCheckedChange)
            }
            composerImpl.q(false)
            ComposeCircleCheckBox(
                circleModifier,
                enabled,
                checked,
                onCheckedChange as (Boolean) -> Unit,
                composerImpl,
                0,
                0
            )
            composerImpl.q(false)
        }
        composerImpl.X(893888074)
        if (containsText.value) {
            val textModifier = Modifier.layoutId(ids[1])
            val textAlign = TextAlign.Start
            val qualifier: StringQualifier = named("KOIN_KEYMAP")
            val scope: Scope = CheckBoxDrawDimens.y(composerImpl, -1168520582, composerImpl, 0, 855682618)
            val injectChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
            var keyMap = composerImpl.M()
            if (injectChanged || keyMap === empty) {
                keyMap = scope.get<HashMap<*, *>>(HashMap::class, qualifier)
                composerImpl.h0(keyMap)
            }
            composerImpl.q(false)
            composerImpl.q(false)
            val map = keyMap as HashMap<*, *>
            val textColor = if (enabled) {
                composerImpl.X(1941390199)
                val color = if (checkStatus.value) (composerImpl.l(J_2.a) as ColorScheme).a else fontColor
                composerImpl.q(false)
                color
            } else {
                composerImpl.X(893916441)
                val color = (composerImpl.l(J_2.a) as ColorScheme).s
                composerImpl.q(false)
                color
            }
            ComposeBodyText(
                textModifier,
                text,
                textKey,
                null,
                null,
                null,
                null,
                map,
                false,
                false,
                fontSize,
                0f,
                screenWidth,
                textColor,
                0,
                0,
                false,
                false,
                false,
                null,
                null,
                null,
                textAlign,
                null,
                null,
                null,
                composerImpl,
                0,
                0,
                0,
                62901112
            )
        }
        composerImpl.q(false)
        composerImpl.q(false)
    }
}
