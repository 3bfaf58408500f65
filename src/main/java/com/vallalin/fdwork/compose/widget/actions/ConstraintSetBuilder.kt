package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState
import g0.e_2
import g0.g_2
import g0.r_2
import g0.t_2

class ConstraintSetBuilder(
    private val ids: Array<String>,
    private val containsText: MutableState<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<r_2, Unit> {

    override fun invoke(constraintSet: r_2) {
        val refs = ids.map {
            constraintSet.d(it)
        }

        if (containsText.value) {
            // Check box at the start, centred vertically
            constraintSet.b(refs[0]) { constrain: e_2 ->
                g_2.b(constrain.d, constrain.c.d, 0f, 6)
                g_2.a(constrain.e, constrain.c.e, 0f, 6)
                g_2.a(constrain.g, constrain.c.g, 0f, 6)
            }
            constraintSet.b(
                refs[1],
                TextWidthConstraint(
                    dimenTextWidth = dimenTextWidth,
                    refs = refs,
                    marginTextStart = marginTextStart,
                    margin = margin,
                    hasMarginEnd = hasMarginEnd,
                )
            )
        } else {
            // Check box alone, centred in the parent
            constraintSet.b(refs[0]) { constrain: e_2 ->
                g_2.b(constrain.d, constrain.c.d, 0f, 6)
                g_2.a(constrain.e, constrain.c.e, 0f, 6)
                g_2.b(constrain.f, constrain.c.f, 0f, 6)
                g_2.a(constrain.g, constrain.c.g, 0f, 6)
            }
        }
    }
}
