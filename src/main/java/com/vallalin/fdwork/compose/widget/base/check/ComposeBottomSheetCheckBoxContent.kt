/*
 * Renders the body of the bottom-sheet check box for a given composer and change flags. If
 * circleCheckBox is false, it draws a square box through H_2.a, with a drawn background and
 * scaling. If it is true, it draws ComposeCircleCheckBox. Either box is tagged with layoutId
 * ids[0]. Body text tagged ids[1] is added only when containsTextDelegate holds true. Its key map
 * comes from the Koin scope, and its color depends on enabled and the check state. The draw
 * lambda, click handlers and key map are reused across calls through composer.M() and rebuilt only
 * when their inputs report a change.
 */
package com.vallalin.fdwork.compose.widget.base.check

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import R.m_2
import R.n_2
import R.o0_2
import R.r_2
import Y2.c_2
import android.annotation.SuppressLint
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
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * checkStatusDelegate and containsTextDelegate are read on every invoke, so their changes take
 * effect without building a new instance.
 */
class ComposeBottomSheetCheckBoxContent(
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
    private val checkStatusDelegate: o0_2<Boolean>,
    private val containsTextDelegate: o0_2<Boolean>
) : (n_2, Int) -> Unit {
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(content: n_2, changed: Int) {
        val composer = content as r_2

        // The whole body is skipped only when the low two bits of changed equal 2 and composer.D()
        // is true. For example, changed = 6 gives 6 and 3 = 2, so R() runs and nothing is emitted.
        // With changed = 7, the result is 3 and the body renders.
        if ((changed and 3) == 2 && composer.D()) {
            composer.R()
            return
        }

        composer.X(1938415316)
        // Each cache check below compares the value from composer.M() by identity with this
        // object. A match forces a fresh instance to be built and passed to h0.
        val empty = m_2.a

        if (!circleCheckBox) {
            composer.X(1938411967)
            val size = 20.dp
            // The same 0.8 ratio goes to the draw lambda and to scale(), so the drawn background
            // and the box stay in step.
            val ratio = 0.8f
            val modifier = a_2.n(
                Modifier.layoutId(ids[0]),
                0f,
                resize(5, 375, composer, 54, 0),
                1
            )

            composer.X(893822734)
            // A new draw lambda is built only when composer.h(enabled) reports a change or M()
            // returned the marker. Otherwise the previous instance is reused.
            val enabledChanged = composer.h(enabled)
            var drawBehind = composer.M()
            if (enabledChanged || drawBehind === empty) {
                drawBehind = ComposeBottomSheetCheckBoxDrawBehind(
                    size.value,
                    ratio,
                    enabled
                )
                composer.h0(drawBehind)
            }
            @Suppress("UNCHECKED_CAST")
            val scaledModifier = c_2.f(
                composer,
                false,
                modifier,
                drawBehind as (DrawScope) -> Unit,
                size
            ).scale(ratio)

            // This shadows the checked field. The square box follows checkStatusDelegate, while
            // the circle branch receives the constructor's checked value.
            val checked = checkedState(checkStatusDelegate)
            val colors = A_2.a(
                (composer.l(J_2.a) as I_2).a,
                uncheckedColor,
                U1.a_2.D,
                composer,
                44
            )

            composer.X(893866588)
            // The handler is rebuilt only when composer.g(updateCheck) reports a change or M()
            // returned the marker. Because the handler reads the delegate's value when clicked,
            // reusing it still flips the current state.
            val updateChanged = composer.g(updateCheck)
            var onCheckedChange = composer.M()
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = ComposeBottomSheetCheckBoxClick(
                    updateCheck,
                    checkStatusDelegate
                )
                composer.h0(onCheckedChange)
            }
            composer.q(false)

            @Suppress("UNCHECKED_CAST")
            H_2.a(
                checked,
                onCheckedChange as (Boolean) -> Unit,
                scaledModifier,
                enabled,
                colors,
                composer,
                0
            )
            composer.q(false)
        } else {
            composer.X(1940259381)
            // The circle branch applies no draw lambda or scale, only the layout id.
            val modifier = Modifier.layoutId(ids[0])

            composer.X(893880188)
            val updateChanged = composer.g(updateCheck)
            var onCheckedChange = composer.M()
            if (updateChanged || onCheckedChange === empty) {
                onCheckedChange = ComposeBottomSheetCheckBoxClickCircle(
                    updateCheck,
                    checkStatusDelegate
                )
                composer.h0(onCheckedChange)
            }
            composer.q(false)

            @Suppress("UNCHECKED_CAST")
            ComposeCircleCheckBox(
                modifier,
                enabled,
                checked,
                onCheckedChange as (Boolean) -> Unit,
                composer,
                0,
                0
            )
            composer.q(false)
        }

        composer.X(893888074)
        if (containsTextState(containsTextDelegate)) {
            val modifier = Modifier.layoutId(ids[1])
            val align = TextAlign.Start
            // The key map is looked up in the Koin scope under this qualifier. Koin's get throws
            // if no HashMap is defined for it.
            val qualifier = named("KOIN_KEYMAP")
            val scope: Scope = c_2.y(composer, -1168520582, composer, 0, 855682618)
            // The map is fetched again only when the qualifier or the scope reports a change.
            val injectChanged = composer.g(qualifier) or composer.g(scope)
            var remembered = composer.M()
            if (injectChanged || remembered === empty) {
                remembered = scope.get<HashMap<String, String>>(HashMap::class, qualifier)
                composer.h0(remembered)
            }
            composer.q(false)
            composer.q(false)

            @Suppress("UNCHECKED_CAST")
            val hashDict = remembered as HashMap<String, String>
            // When enabled and checked, the text uses field a of I_2, the same one passed to the
            // square box colors. When enabled but unchecked, it uses fontColor. When disabled, it
            // uses field s. For example, enabled = true with the delegate false yields fontColor.
            val color = if (enabled) {
                composer.X(1941390199)
                val enabledColor = if (checkedState(checkStatusDelegate)) {
                    (composer.l(J_2.a) as I_2).a
                } else fontColor
                composer.q(false)
                enabledColor
            } else {
                composer.X(893916441)
                val disabledColor = (composer.l(J_2.a) as I_2).s
                composer.q(false)
                disabledColor
            }

            // Only the layout id, text, textKey, hashDict, fontSize, screenWidth, color and Start
            // alignment are set here. Every other optional argument is null, false or zero.
            ComposeBodyText(
                modifier,
                text,
                textKey,
                null,
                null,
                null,
                null,
                hashDict,
                false,
                false,
                fontSize,
                0f,
                screenWidth,
                color,
                0,
                0,
                false,
                false,
                false,
                null,
                null,
                null,
                align,
                null,
                null,
                null,
                composer,
                0,
                0,
                0,
                62901112
            )
        }
        composer.q(false)
        composer.q(false)
    }
}
