/*
 * Draws the circular checkbox icon for a given checked flag, sized with resize(13, 375). When
 * checked, it shows the ic_circle_checked drawable tinted with colorChecked. When unchecked, it
 * passes a K3_2.c modifier built from 1, colorChecked and g_2.a to y.o.a.
 */
package com.vallalin.fdwork.compose.widget.base

import F.g_2

import O.Y1_2

import S.m_2
import S.q_2

import androidx.compose.foundation.layout.d_2

import com.vallalin.fdwork.R_2
import com.vallalin.fdwork.template.widget.View_templateKt

import f0.l_2
import f0.o

import m4.E2
import m4.K3_2

internal class ComposeCircleCheckBoxIconLambda(private val colorChecked: Long) : Function3<Boolean, m_2, Int, Unit> {
    override fun invoke(checked: Boolean, composer: m_2, changed: Int) {
        val composerImpl = composer as q_2
        // Record whether the checked flag changed when the caller left it undetermined
        val dirty = if ((changed and 14) == 0) changed or (if (composerImpl.h(checked)) 4 else 2) else changed
        // Skipping needs the masked dirty bits to equal 18 and D() to return true.
        if ((dirty and 91) == 18 && composerImpl.D()) {
            composerImpl.Q()
        } else if (checked) {
            composerImpl.W(1966598393)
            val iconModifier: o = d_2.q(l_2.a, View_templateKt.resize(13, 375, composerImpl, 54, 0))
            Y1_2.c(E2.c(R_2.drawable.ic_circle_checked, composerImpl, 8), "preCheckChecked", iconModifier, colorChecked, composerImpl, 48, 0)
            composerImpl.q(false)
        } else {
            composerImpl.W(1967021667)
            y.o.a(K3_2.c(d_2.q(l_2.a, View_templateKt.resize(13, 375, composerImpl, 54, 0)), 1, colorChecked, g_2.a), composerImpl, 0)
            composerImpl.q(false)
        }
    }
}
