/*
 * Builds a row's constraint set from ids. It fills refs, then constrains refs[0] with a check-box
 * constraint. When containsText holds, it also constrains refs[1] with
 * ListSelectionTextConstraintLambda, which gets the same refs and margins.
 */
package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.compose.widget.base.check.CheckBoxCenterConstraint
import com.vallalin.fdwork.compose.widget.base.check.CheckBoxLeftConstraint
import com.vallalin.fdwork.compose.widget.base.check.getContainsText
import g0.f_2
import g0.r_2
import g0.t_2
import Y2.c_2

class ListSelectionConstraintSetLambda(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Dp,
    private val margin: Dp,
    private val hasMarginEnd: Boolean,
) : Function1<r_2, Unit> {
    override fun invoke(p1: r_2) {
        p1.apply {
            // one reference per id, each call returns the next index
            val refs = ArrayList<f_2>(ids.size)
            var i = 0
            // The loop depends on c_2.d advancing i and ends once the returned index reaches
            // ids.size.
            while (i < ids.size) {
                i = c_2.d(this, ids[i], refs, i, 1)
            }

            // With text, ids must have at least two entries, or refs[1] fails. Without text, only
            // refs[0] is constrained, using CheckBoxCenterConstraint instead of
            // CheckBoxLeftConstraint.
            if (getContainsText(containsText)) {
                b(refs[0], CheckBoxLeftConstraint)
                b(
                    refs[1],
                    ListSelectionTextConstraintLambda(
                        dimenTextWidth,
                        refs,
                        marginTextStart,
                        margin,
                        hasMarginEnd
                    )
                )
            } else {
                b(refs[0], CheckBoxCenterConstraint)
            }
        }
    }
}
