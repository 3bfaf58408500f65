/*
 * Builds the constraints for the check box row. It first collects one reference per id, then
 * constrains the first reference, and constrains the second with the text width and margins only
 * when text is shown.
 */
package com.vallalin.fdwork.compose.widget.base

import S.e0_2
import androidx.lifecycle.U_2
import f1.f_2
import f1.o
import f1.p_2

/**
 * Builds the constraint set of the bottom sheet check box from the given ids.
 */
class ConstraintSetLambda(
    private val ids: Array<String>,
    private val containsText: e0_2<Boolean>,
    private val dimenTextWidth: p_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (o) -> Unit {
    override fun invoke(thisConstraintSet: o) {
        val refs = ArrayList<f_2>(ids.size)
        // fills refs with one reference per id
        var index = 0
        // The loop advances by whatever index U_2.b returns, so it ends only once that result
        // reaches ids.size.
        while (index < ids.size) {
            index = U_2.b(thisConstraintSet, ids[index], refs, index, 1)
        }
        // With text, refs[1] is read too, so ids must yield at least two references; without text,
        // only refs[0] gets a constraint.
        if (containsText.value) {
            thisConstraintSet.b(refs[0], `ComposeCheckBoxKt$ComposeCheckBox$3$checkConstraint$1$1`.INSTANCE)
            thisConstraintSet.b(refs[1], TextWidthConstraint(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
        } else {
            thisConstraintSet.b(refs[0], `ComposeCheckBoxKt$ComposeCheckBox$3$checkConstraint$1$3`.INSTANCE)
        }
    }
}
