/*
 * Builds the constraint set for the check box row. It first creates one reference per id. It then
 * constrains the first reference as the box. When containsText reads true, it constrains the
 * second as the text, whose width and margins come from SearchTextWidthConstraint.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.ui.unit.Dp
import g0.f_2
import g0.r_2
import g0.t_2
import R.o0_2
import Y2.c_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintWithText
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintWithoutText
import com.vallalin.fdwork.compose.widget.base.check.readContainsText

internal class SearchConstraintSetBlock(
    private val ids: Array<out String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Dp,
    private val margin: Dp,
    private val hasMarginEnd: Boolean
) : Function1<r_2, Unit> {

    override fun invoke(constraintSet: r_2) {
        with(constraintSet) {

            // Capacity is sized to ids. The same list is handed to SearchTextWidthConstraint,
            // which links the text to refs[0].
            val refs = ArrayList<f_2>(ids.size)

            // each call adds the reference for ids[index] and returns the next index
            var index = 0
            while (index < ids.size) index = c_2.d(this, ids[index], refs, index, 1)

            // With text, ids must hold at least two entries or refs[1] is out of range.
            if (containsText.readContainsText()) {
                // With text, the box takes CheckConstraintWithText. Without text, only refs[0] is
                // constrained, using CheckConstraintWithoutText.
                b(refs[0], CheckConstraintWithText)

                b(refs[1], SearchTextWidthConstraint(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
            } else b(refs[0], CheckConstraintWithoutText)
        }
    }
}
