package com.vallalin.fdwork.compose.widget.base

import R.o0_2
import Y2.c_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintWithText
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintWithoutText
import com.vallalin.fdwork.compose.widget.base.check.getContainsText
import g0.f_2
import g0.r_2
import g0.t_2

/* Builds the constraint set: one reference per id; the text reference is only
constrained when the item contains text. */
class ConstraintSetBuilder(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (r_2) -> Unit {
    override fun invoke(constraintSet: r_2) {
        // Presized to ids.size. The code below reads refs[0], and refs[1] when text is present, so
        // a shorter list throws.
        val refs = ArrayList<f_2>(ids.size)
        var i = 0
        // Adds the reference for ids[i] to refs and returns the next index
        while (i < ids.size) {
            i = c_2.d(constraintSet, ids[i], refs, i, 1)
        }

        // Without text only the first reference gets a constraint block; any later references are
        // left as added.
        if (containsText.getContainsText()) {
            constraintSet.b(refs[0], CheckConstraintWithText)
            constraintSet.b(
                refs[1], TextWidthConstraint(
                    dimenTextWidth,
                    refs,
                    marginTextStart,
                    margin,
                    hasMarginEnd
                )
            )
        } else {
            constraintSet.b(refs[0], CheckConstraintWithoutText)
        }
    }
}
