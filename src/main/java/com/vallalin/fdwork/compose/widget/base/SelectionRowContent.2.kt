package com.vallalin.fdwork.compose.widget.base

import N.A_2
import N.H_2
import N.I_2
import N.J_2
import R.m_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.MutableState as o0_2
import R.r_2
import U1.a_2
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.ComposeCircleCheckBox
import com.vallalin.fdwork.compose.widget.base.check.readCheckStatus
import com.vallalin.fdwork.compose.widget.base.check.readContainsText
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import org.koin.compose.currentKoinScope
import org.koin.core.qualifier.named

class SelectionRowContent(
    private val circleCheckBox: Boolean,
    private val ids: Array<String>,
    private val enabled: Boolean,
    private val uncheckedColor: Long,
    private val updateCheck: Function1<Boolean, Unit>,
    private val checked: Boolean,
    private val fontColor: Long,
    private val text: String,
    private val textKey: String,
    private val fontSize: Int,
    private val screenWidth: Int,
    private val checkStatus: o0_2<Boolean>,
    private val containsText: o0_2<Boolean>,
) : Function2<n_2?, Int?, Unit> {
    @SuppressLint("UnnecessaryLambdaCreation")
    override fun invoke(
        composer: n_2?,
        changed: Int?,
    ) {
        composer as r_2
        if ((changed!! and 3) == 2 && composer.D()) {
            composer.R()
        } else {
            composer.X(1938415316)
            val empty = m_2.a
            when(circleCheckBox) {
                false -> {
                    composer.X(1938411967)
                    val checkBoxSize = 20.dp
                    val checkBoxPadding = 5.resize(375)
                    composer.X(893822734)
                    val enabledChanged = composer.h(enabled)
                    var drawer = composer.M()
                    if (enabledChanged || drawer === empty) {
                        drawer = SelectionCircleBackground(checkBoxSize, 0.8f, enabled)
                        composer.h0(drawer)
                    }
                    composer.q(false)
                    val checkModifier = Modifier
                        .layoutId(ids[0])
                        .padding(vertical = checkBoxPadding)
                        .drawBehind(drawer as Function1<DrawScope, Unit>)
                        .size(checkBoxSize)
                        .scale(0.8f)

                    val currentStatus = checkStatus.readCheckStatus()
                    val colors = A_2.a((composer.l(J_2.a) as I_2).a, uncheckedColor, a_2.D, composer, 44)
                    composer.X(893866588)
                    val updateChanged = composer.g(updateCheck)
                    var onCheckedChange = composer.M()
                    if (updateChanged || onCheckedChange === empty) {
                        onCheckedChange = SelectionCheckChange(updateCheck, checkStatus)
                        composer.h0(onCheckedChange)
                    }
                    composer.q(false)
                    H_2.a(
                        currentStatus,
                        onCheckedChange as Function1<Boolean, Unit>,
                        checkModifier,
                        enabled,
                        colors,
                        composer,
                        0,
                    )
                    composer.q(false)
                }
                true -> {
                    composer.X(1940259381)
                    val circleModifier = Modifier.layoutId(ids[0])
                    composer.X(893880188)
                    val updateChanged = composer.g(updateCheck)
                    var onCheckedChange = composer.M()
                    if (updateChanged || onCheckedChange === empty) {
                        onCheckedChange = SelectionCircleCheckChange(updateCheck, checkStatus)
                        composer.h0(onCheckedChange)
                    }
                    composer.q(false)
                    ComposeCircleCheckBox(
                        modifier = circleModifier,
                        enabled = enabled,
                        checked = checked,
                        onCheckedChange = onCheckedChange as Function1<Boolean, Unit>,
                    )
                    composer.q(false)
                }
            }

            composer.X(893888074)
            when {
                containsText.readContainsText() -> {
                    val textModifier = Modifier.layoutId(ids[1])
                    val qualifier = named("KOIN_KEYMAP")
                    composer.X(-1168520582)
                    val scope = currentKoinScope()
                    composer.X(855682618)
                    val keyChanged = composer.g(qualifier) or composer.g(scope)
                    var map = composer.M()
                    if (keyChanged || map === empty) {
                        map = scope.get<HashMap<String, Pair<String, Int?>>>(HashMap::class, qualifier)
                        composer.h0(map)
                    }
                    composer.q(false)
                    composer.q(false)
                    val fontColorCompose = when {
                        enabled -> {
                            composer.X(1941390199)
                            val color = when {
                                checkStatus.readCheckStatus() -> (composer.l(J_2.a) as I_2).a
                                else -> fontColor
                            }
                            composer.q(false)
                            color
                        }
                        else -> {
                            composer.X(893916441)
                            val color = (composer.l(J_2.a) as I_2).s
                            composer.q(false)
                            color
                        }
                    }

                    ComposeBodyText(
                        modifier = textModifier,
                        content = text,
                        keyContent = textKey,
                        map = map as HashMap<String, Pair<String, Int?>>,
                        fontSize = fontSize,
                        maxWidth = screenWidth,
                        fontColor = Color(fontColorCompose.toULong()),
                        textAlign = TextAlign.Start,
                    )
                }
                else -> {}
            }
            composer.q(false)
            composer.q(false)
        }
    }
}
