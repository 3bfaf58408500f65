/*
 * Builds the constraint set for the check box row. One layout reference is created for each id in
 * ids. When containsText is set, the first reference is constrained by CheckConstraintFirst and
 * the second by ListSelectionTextConstrain; otherwise the first is constrained by
 * CheckConstraintOther.
 */
package com.vallalin.fdwork.compose.widget.base

import checkbox.CheckBoxDrawDimens
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintFirst
import com.vallalin.fdwork.compose.widget.base.check.CheckConstraintOther
import com.vallalin.fdwork.compose.widget.base.check.getContainsText
import constraints.ConstraintSpecScope
import constraints.LayoutRef
import constraints.SizeSpec
import runtime.StateHolder

/** Builds the check box constraints, adding the text reference only when there is text. */
class ListSelectionConstraintSet(
    private val ids: Array<out String>,
    private val containsText: StateHolder<Boolean>,
    private val dimenTextWidth: SizeSpec,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<ConstraintSpecScope, Unit> {
    override fun invoke(constraintSet: ConstraintSpecScope) {
        val checkBoxRef = ArrayList<LayoutRef>(ids.size)
        var index = 0
        // Each call adds the reference for one id and returns the next index.
        while (index < ids.size) {
            index = CheckBoxDrawDimens.addReference(constraintSet, ids[index], checkBoxRef, index, 1)
        }
        // The text branch reads checkBoxRef[1], so ids must yield at least two references whenever
        // containsText is true; with no text, only the first reference gets constraints.
        if (containsText.getContainsText()) {
            constraintSet.constrain(checkBoxRef[0], CheckConstraintFirst)
            constraintSet.constrain(
                checkBoxRef[1],
                ListSelectionTextConstrain(dimenTextWidth, checkBoxRef, marginTextStart, margin, hasMarginEnd),
            )
        } else {
            constraintSet.constrain(checkBoxRef[0], CheckConstraintOther)
        }
    }
}
