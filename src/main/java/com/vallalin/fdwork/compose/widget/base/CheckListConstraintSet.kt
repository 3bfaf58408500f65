/*
 * Builds the constraints for a check-list row inside a ConstraintSetScope. It first turns each id
 * into a reference, then constrains the first reference with one of two fixed constrainers, chosen
 * by whether the row shows text. With text, the second reference is laid out by
 * CheckListTextConstrainer using the width and margins passed in.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.compose.widget.base.check.CheckBoxCheckConstraintA
import com.vallalin.fdwork.compose.widget.base.check.CheckBoxCheckConstraintB
import com.vallalin.fdwork.compose.widget.base.check.readContainsText
import g0.ConstraintSetScope
import g0.Dimension
import g0.f_2
import util.CheckBoxDrawDimens

internal class CheckListConstraintSet(
    private val ids: Array<String>,
    private val containsText: MutableState<Boolean>,
    private val dimenTextWidth: Dimension,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean
) : (ConstraintSetScope) -> Unit {

    override fun invoke(constraintSet: ConstraintSetScope) {
        val list = ArrayList<f_2>(ids.size)

        var i = 0

        // each call adds the reference for ids[i] to the list and returns the next index
        while (i < ids.size) {
            i = CheckBoxDrawDimens.addReference(constraintSet, ids[i], list, i, 1)
        }

        // ids must hold at least two entries when text is shown and at least one otherwise,
        // because list[0] and list[1] are read directly.
        if (containsText.readContainsText()) {

            constraintSet.b(
                list[0],
                CheckBoxCheckConstraintA
            )

            constraintSet.b(
                list[1],
                CheckListTextConstrainer(dimenTextWidth, list, marginTextStart, margin, hasMarginEnd)
            )
        } else {

            constraintSet.b(
                list[0],
                CheckBoxCheckConstraintB
            )
        }
    }
}
