/*
 * Builds the constraint set for a table cell, creating one reference per layout id, with the
 * checkbox first and the text second.
 */
package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableState as o0_2
import androidx.constraintlayout.compose.ConstraintSetScope as r_2
import androidx.constraintlayout.compose.Dimension as t_2
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxConstrainAllSides as CheckConstraintNoText
import com.vallalin.fdwork.compose.widget.base.check.ComposeCheckBoxConstrainStartTopBottom as CheckConstraintText

class TableConstraintSet(
    private val ids: Array<String>,
    private val containsText: o0_2<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : (r_2) -> Unit {
    override fun invoke(scope: r_2) {
        val refs = ids.map { scope.createRefFor(it) }
        // With text, the checkbox gets start/top/bottom constraints and the text takes the width
        // to its right; without text, the checkbox is constrained on all sides and any further ids
        // stay unconstrained.
        if (containsText.value) {
            scope.constrain(refs[0], CheckConstraintText)
            scope.constrain(refs[1], TextWidthConstraints(dimenTextWidth, refs, marginTextStart, margin, hasMarginEnd))
        } else {
            scope.constrain(refs[0], CheckConstraintNoText)
        }
    }
}
