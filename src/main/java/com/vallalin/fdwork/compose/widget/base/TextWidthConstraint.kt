package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp
import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

/* Constraint block for the text reference: sets its width, starts it after the first
reference, links top and bottom to the parent and ends it at the parent, with the end
margin only when hasMarginEnd is set. */
class TextWidthConstraint(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        val bias = 0f
        constrain.c(bias)

        // refs is read at index 0 below, so it must not be empty.
        val w = dimenTextWidth
        constrain.e(w)

        // Start follows the end of the first reference
        g_2.b(constrain.d, refs[0].f, marginTextStart, 4)

        val parent = constrain.c

        g_2.a(constrain.e, parent.e, 0f, 6)
        g_2.a(constrain.g, parent.g, 0f, 6)

        // Dp(margin).value equals margin, so a margin of 8f gives 8; without hasMarginEnd the end
        // margin is 0.
        val endMarginVal = if (hasMarginEnd) Dp(margin).value else 0f
        g_2.b(constrain.f, parent.f, endMarginVal, 4)
    }
}
