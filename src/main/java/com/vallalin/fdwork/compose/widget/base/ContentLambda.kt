/*
 * Composes the check box row: a square box or a circle box tagged with ids[0], then a text tagged
 * with ids[1] when containsText is set. The text colour follows the enabled and checked state.
 * Draw lambdas, check callbacks and the key map are read from the composer with M, rebuilt when
 * their inputs changed or nothing is stored yet, and saved back with g0.
 */
package com.vallalin.fdwork.compose.widget.base

import O.E_2
import O.F_2
import O.H_2
import O.c2_2
import O.x_2
import S.e0_2
import S.f0_2
import S.l_2
import S.m_2
import S.q_2
import Y0.i
import android.annotation.SuppressLint
import androidx.lifecycle.U_2
import com.vallalin.fdwork.template.widget.resize
import f0.o
import kotlin.jvm.internal.Reflection
import m4.G2
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Content of the bottom sheet check box: the check box followed by an optional text.
 */
class ContentLambda(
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
    private val checkStatus: e0_2<Boolean>,
    private val containsText: e0_2<Boolean>,
) : (m_2, Int) -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: m_2, changed: Int) {
        // When the low two bits of changed equal 2 and D() reports true, Q() is called and nothing
        // is emitted; any other case runs the whole body.
        if ((changed and 3) == 2) {
            if ((composer as q_2).D()) {
                composer.Q()
                return
            }
        }
        composer as q_2
        composer.W(1990297966)
        val empty: f0_2 = l_2.a
        val modifierCompanion = f0.l_2.a
        if (!circleCheckBox) {
            composer.W(1990294617)
            val size = 20f
            val paddedModifier: o = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.ui.layout.a_2.c(modifierCompanion, ids[0]), 0f,
                resize(5, 375, composer, 54, 0), 1
            )
            composer.W(1034043700)
            val enabledChanged = composer.h(enabled)
            var drawLambda = composer.M()
            // Size and the 0.8 scale are constants here, so enabled is the only input that makes
            // the draw lambda be rebuilt.
            if (enabledChanged || drawLambda === empty) {
                drawLambda = CircleDrawLambda(size, 0.8f, enabled)
                composer.g0(drawLambda)
            }
            val checkModifier: o = G2.e(
                U_2.j(composer, false, paddedModifier, drawLambda as (o0.e_2) -> Unit, size), 0.8f
            )
            val checkedValue = checkStatus.value
            // Field a of the F_2 read from H_2.a is also the text colour used below when the box
            // is checked, so box and label share it.
            val colors: x_2 = c2_2.i((composer.l(H_2.a) as F_2).a, uncheckedColor, K2.a_2.D, composer, 44)
            composer.W(1034087554)
            val updateChanged = composer.g(updateCheck)
            var onCheckedChange = composer.M()
            // The callback toggles from checkStatus.value and ignores the value the box reports;
            // it is recreated only when updateCheck changes.
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CheckChangeLambda(updateCheck, checkStatus)
                composer.g0(onCheckedChange)
            }
            composer.q(false)
            // The square box shows checkStatus.value, while the circle branch shows the checked
            // parameter.
            E_2.a(checkedValue, onCheckedChange as (Boolean) -> Unit, checkModifier, enabled, colors, composer, 0)
            composer.q(false)
        } else {
            composer.W(1992142031)
            val circleModifier: o = androidx.compose.ui.layout.a_2.c(modifierCompanion, ids[0])
            composer.W(1034101154)
            val updateChanged = composer.g(updateCheck)
            var onCheckedChange = composer.M()
            // Same caching rule as the square branch, but with the circle box's own callback
            // class.
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = CheckChangeLambda2(updateCheck, checkStatus)
                composer.g0(onCheckedChange)
            }
            composer.q(false)
            ComposeCircleCheckBox(circleModifier, enabled, checked, onCheckedChange as (Boolean) -> Unit, composer, 0, 0)
            composer.q(false)
        }

        composer.W(1034109040)
        // Text is composed only when containsText is true, and ids[1] must then exist, matching
        // the second reference the constraint set reads.
        if (containsText.value) {
            val textModifier: o = androidx.compose.ui.layout.a_2.c(modifierCompanion, ids[1])
            val qualifier: StringQualifier = named("KOIN_KEYMAP")
            val scope: Scope = U_2.A(composer, -1168520582, composer, 0, 855681850)
            // The key map is fetched from the scope under the KOIN_KEYMAP qualifier and reused
            // until the qualifier or the scope instance changes.
            val keyChanged = composer.g(qualifier) or composer.g(scope)
            var keyMap = composer.M()
            if (keyChanged || keyMap === empty) {
                keyMap = scope.get<Any?>(Reflection.getOrCreateKotlinClass(HashMap::class.java), qualifier)
                composer.g0(keyMap)
            }
            composer.q(false)
            composer.q(false)
            // The cast checks only that the value is a HashMap at runtime; its key and value types
            // are not checked.
            val textMap = keyMap as HashMap<String, ArrayList<Any>?>
            // Enabled and checked uses field a, enabled and unchecked uses fontColor, and disabled
            // always uses field s, whatever the check state.
            val textColor = if (enabled) {
                composer.W(1993272849)
                val checkedColor = if (checkStatus.value) (composer.l(H_2.a) as F_2).a else fontColor
                composer.q(false)
                checkedColor
            } else {
                composer.W(1034137407)
                val disabledColor = (composer.l(H_2.a) as F_2).s
                composer.q(false)
                disabledColor
            }

            ComposeBodyText_Ez5aKFY(
                textModifier, text, textKey, null, null, null, textMap, false,
                false, fontSize, 0f, screenWidth, textColor, 0, 0, false, false, false, null, null,
                null, i(5), null, null, null, composer, 2097152, 0, 0, 31450552
            )
        }

        composer.q(false)

        composer.q(false)
    }
}
