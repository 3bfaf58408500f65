package com.vallalin.fdwork.compose.widget.actions

import g0.e_2
import g0.f_2
import g0.g_2
import g0.t_2

class TextWidthConstraint(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<e_2, Unit> {
    override fun invoke(constrain: e_2) {
        constrain.c(0f)
        constrain.e(dimenTextWidth)
        // Text starts after the check box
        g_2.b(
            constrain.d,
            refs[0].f,
            marginTextStart,
            4
        )
        g_2.a(
            constrain.e,
            constrain.c.e,
            0f,
            6
        )
        g_2.a(
            constrain.g,
            constrain.c.g,
            0f,
            6
        )

        g_2.b(
            constrain.f,
            constrain.c.f, if (hasMarginEnd)
                margin else 0f,
            4
        )
    }
}
