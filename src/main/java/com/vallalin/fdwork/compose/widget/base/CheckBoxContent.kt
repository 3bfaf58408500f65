package com.vallalin.fdwork.compose.widget.base

import K2.a_2

import O.E_2
import O.F_2
import O.H_2
import O.c2_2

import S.e0_2
import S.l_2
import S.m_2
import S.q_2

import Y0.i

import androidx.lifecycle.U_2

import com.vallalin.fdwork.template.widget.resize

import m4.G2

import org.koin.core.qualifier.named

import java.util.HashMap

class CheckBoxContent(
    private val contentTracker: e0_2,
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
    private val checkStatusDelegate: e0_2,
    private val containsTextDelegate: e0_2
) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, p1: Int) {
        if ((p1 and 3) == 2 && (composer as q_2).D()) {
            (composer as q_2).Q()
            return
        }
        contentTracker.value = Unit

        val composerImpl = composer as q_2
        composerImpl.W(1990297966)
        val empty = l_2.a
        val modifier = f0.l_2.a

        if (!circleCheckBox) {
            composerImpl.W(1990294617)
            val width = 20f
            val radioModifierId = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.ui.layout.a_2.c(modifier, ids[0]),
                0f,
                resize(5, 375, composerImpl, 54, 0),
                1
            )
            composerImpl.W(1034043700)
            val enabledChanged = composerImpl.h(enabled)
            var background = composerImpl.M()
            if (enabledChanged || background == empty) {
                background = CheckBoxBackgroundDraw(width, 0.8f, enabled)
                composerImpl.g0(background)
            }
            val checkBoxModifier = G2.e(
                U_2.j(composerImpl, false, radioModifierId, background as CheckBoxBackgroundDraw, width),
                0.8f
            )
            val checkedNow = isChecked(checkStatusDelegate)
            val colors = c2_2.i((composerImpl.l(H_2.a) as F_2).a, uncheckedColor, a_2.D, composerImpl, 44)
            composerImpl.W(1034087554)
            val updateChanged = composerImpl.g(updateCheck)
            var clickHandler = composerImpl.M()
            if (updateChanged || clickHandler == empty) {
                clickHandler = CheckBoxClickHandler(
                    updateCheck = updateCheck,
                    checkStatusDelegate = checkStatusDelegate
                )
                composerImpl.g0(clickHandler)
            }
            composerImpl.q(false)
            E_2.a(checkedNow, clickHandler as CheckBoxClickHandler, checkBoxModifier, enabled, colors, composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.W(1992142031)
            val circleModifier = androidx.compose.ui.layout.a_2.c(modifier, ids[0])
            composerImpl.W(1034101154)
            val updateChanged = composerImpl.g(updateCheck)
            var clickHandler = composerImpl.M()
            if (updateChanged || clickHandler == empty) {
                clickHandler = CircleCheckBoxClickHandler(
                    updateCheck = updateCheck,
                    checkStatusDelegate = checkStatusDelegate
                )
                composerImpl.g0(clickHandler)
            }
            composerImpl.q(false)
            ComposeCircleCheckBox(
                modifier = circleModifier,
                enabled = enabled,
                checked = checked,
                onCheckedChange = clickHandler as CircleCheckBoxClickHandler,
            )
            composerImpl.q(false)
        }
        composerImpl.W(1034109040)
        if (containsText(containsTextDelegate)) {
            val textModifier = androidx.compose.ui.layout.a_2.c(modifier, ids[1])
            // key map used to resolve the text key
            val qualifier = named("KOIN_KEYMAP")
            val scope = U_2.A(composerImpl, -1168520582, composerImpl, 0, 855681850)
            val keyChanged = composerImpl.g(qualifier) or composerImpl.g(scope)
            var keyMap = composerImpl.M()
            if (keyChanged || keyMap == empty) {
                keyMap = scope.get<Any>(HashMap::class, qualifier)
                composerImpl.g0(keyMap)
            }
            composerImpl.q(false)
            composerImpl.q(false)
            @Suppress("UNCHECKED_CAST")
            val map = keyMap as HashMap<String, String>
            val textColor = if (enabled) {
                composerImpl.W(1993272849)
                val color = if (isChecked(checkStatusDelegate)) {
                    (composerImpl.l(H_2.a) as F_2).a
                } else {
                    fontColor
                }
                composerImpl.q(false)
                color
            } else {
                composerImpl.W(1034137407)
                val color = (composerImpl.l(H_2.a) as F_2).s
                composerImpl.q(false)
                color
            }
            ComposeBodyText(
                textModifier,
                text,
                textKey,
                keyMap = map,
                fontSize = fontSize,
                screenWidth = screenWidth,
                fontColor = textColor,
                textAlign = i(5),
            )
        }
        composerImpl.q(false)
        composerImpl.q(false)
    }
}
