/*
 * Builds the constraint set for a check box row, creating one reference per id in order: the first
 * is the box and the second the text. Which constraints apply depends on the shared text flag,
 * which is read each time the set is evaluated.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

class ComposeCheckBoxGroupConstraintSetLambda(
    private val ids: Array<String>,
    private val containsTextDelegate: MutableState<Boolean>,
    private val dimenTextWidth: Dimension,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(p1: ConstraintSetScope) {
        val refs = ids.map {
            p1.createRefFor(it)
        }

        // With text, ids needs at least two entries. Without text, only the first reference is
        // constrained, though a reference is still created for every id.
        if (containsTextDelegate.value) {
            p1.constrain(
                refs[0],
                checkConstraint1()
            )

            p1.constrain(
                refs[1],
                ComposeCheckBoxGroupConstrainLambda(
                    dimenTextWidth,
                    refs,
                    marginTextStart,
                    margin,
                    hasMarginEnd
                )
            )
        } else {
            p1.constrain(
                refs[0],
                checkConstraint3()
            )
        }
    }
}
