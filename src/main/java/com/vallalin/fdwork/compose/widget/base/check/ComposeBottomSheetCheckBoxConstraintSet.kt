/*
 * Builds the constraints for the bottom-sheet check box layout. It first creates references for
 * the ids. When containsTextDelegate is true, ComposeCheckBoxTopStartConstraint goes on the first
 * reference and ComposeBottomSheetCheckBoxTextConstraint on the second. Otherwise only
 * ComposeCheckBoxCenterConstraint is applied to the first. The delegate is read on every
 * invocation, so the chosen branch follows its current value.
 */
package com.vallalin.fdwork.compose.widget.base.check

import R.o0_2
import Y2.c_2
import g0.f_2
import g0.r_2
import g0.t_2

/**
 * Specially for ComposeBottomSheetCheckBox.
 * */
class ComposeBottomSheetCheckBoxConstraintSet(
    private val ids: Array<String>,
    private val containsTextDelegate: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (r_2) -> Unit {
    override fun invoke(constraintSet: r_2) {
        // With an empty ids array the loop never runs and references stays empty, so both branches
        // below need at least one id.
        val references = ArrayList<f_2>(ids.size)
        var index = 0

        // Creates one reference per id and returns the next index.
        while (index < ids.size) {
            index = c_2.d(constraintSet, ids[index], references, index, 1)
        }

        // The text branch reads references[1] and also passes the whole list to the text
        // constraint. For text to show, the loop must have produced two references.
        if (containsTextState(containsTextDelegate)) {
            with(constraintSet) {
                b(
                    references[0],
                    ComposeCheckBoxTopStartConstraint()
                )
                b(
                    references[1],
                    ComposeBottomSheetCheckBoxTextConstraint(
                        dimenTextWidth,
                        references,
                        marginTextStart,
                        margin,
                        hasMarginEnd
                    )
                )
            }
        } else {
            constraintSet.b(
                references[0],
                ComposeCheckBoxCenterConstraint()
            )
        }
    }
}
