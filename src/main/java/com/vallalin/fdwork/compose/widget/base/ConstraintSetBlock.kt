/*
 * Builds a check box constraint set: it creates references for the ids, then chooses a layout from
 * the contains-text state. With text, the first reference takes CheckConstraintFirst and the
 * second is placed as the label; without text, only the first is constrained, using
 * CheckConstraintSecond.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintFirst
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintSecond
import com.vallalin.fdwork.compose.widget.base.check.containsTextState
import g0.e_2
import g0.f_2
import g0.g_2
import g0.r_2
import g0.t_2
import Y2.CheckBoxDrawDimens

class ConstraintSetBlock(
    private val ids: Array<String>,
    private val containsTextDelegate: MutableState<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (r_2) -> Unit {
    override fun invoke(scope: r_2) {
        // one reference per id, in the order of the ids
        val refs = ArrayList<f_2>(ids.size)
        var index = 0
        // The loop moves on only by the index addRef returns, so that index must grow on each call
        // or the loop never ends.
        while (index < ids.size) {
            index = CheckBoxDrawDimens.addRef(scope, ids[index], refs, index, 1)
        }

        if (containsTextState(containsTextDelegate)) {
            // This branch reads refs[1], so it needs at least two ids; the other branch needs only
            // one.
            scope.b(refs[0], CheckConstraintFirst)
            // text: after the check box, vertically within the parent, up to the parent end
            scope.b(refs[1]) { constrain: e_2 ->
                constrain.c(0f)
                constrain.e(dimenTextWidth)
                g_2.b(constrain.d, refs[0].f, marginTextStart, 4)
                val parent = constrain.c
                g_2.a(constrain.e, parent.e, 0f, 6)
                g_2.a(constrain.g, parent.g, 0f, 6)
                g_2.b(constrain.f, parent.f, if (hasMarginEnd) margin else 0f, 4)
            }
        } else {
            scope.b(refs[0], CheckConstraintSecond)
        }
    }
}
