/*
 * Constraint set for a checkbox row that turns each id into a layout reference and then constrains
 * the references by whether text is shown. With text, refs[0] gets CheckConstraintStart and
 * refs[1] gets a CheckBoxConstraintBlock; without text, only refs[0] is constrained, with
 * CheckConstraintEnd.
 */
package com.vallalin.fdwork.compose.widget.case_lawyer

import R.MutableState
import Y2.c_2
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintEnd
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintStart
import g0.ConstrainedLayoutReference
import g0.ConstraintSetScope
import g0.Dimension

class CheckBoxConstraintSet(
    private val ids: Array<String>,
    private val containsText: MutableState<Boolean>,
    private val dimenTextWidth: Dimension,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (ConstraintSetScope) -> Unit {

    override fun invoke(scope: ConstraintSetScope) {
        val refs = ArrayList<ConstrainedLayoutReference>(ids.size)
        //0 -> checkbox, 1 -> text
        var i = 0
        while (i < ids.size) {
            // The next index is whatever c_2.d returns, so the loop ends only once that value
            // reaches ids.size.
            i = c_2.d(scope, ids[i], refs, i, 1)
        }
        if (containsText.value) {
            scope.b(refs[0], CheckConstraintStart)

            // The text branch needs at least two ids, since refs[1] is read here and the block
            // reads refs[0].
            scope.b(refs[1], CheckBoxConstraintBlock(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
        } else {
            scope.b(refs[0], CheckConstraintEnd)
        }
    }
}
