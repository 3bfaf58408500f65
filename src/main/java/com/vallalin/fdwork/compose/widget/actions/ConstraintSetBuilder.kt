/*
 * Builds a ConstraintLayout constraint set for a check box with optional text, where ids[0] names
 * the box and ids[1] names the text. If containsText is true, the box is pinned to the parent's
 * start and centred vertically, and TextWidthConstraint supplies the text's constraints. Otherwise
 * the box is centred in the parent on both axes and any second reference stays unconstrained.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope as e_2
import androidx.constraintlayout.compose.ConstraintSetScope as r_2
import androidx.constraintlayout.compose.Dimension as t_2

class ConstraintSetBuilder(
    private val ids: Array<String>,
    private val containsText: MutableState<Boolean>,
    private val dimenTextWidth: t_2,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<r_2, Unit> {

    override fun invoke(constraintSet: r_2) {
        // Creates one reference per id, in array order. The text branch indexes refs[0] and
        // refs[1], so ids needs two entries when text is shown.
        val refs = ids.map {
            constraintSet.createRefFor(it)
        }

        // The state is read each time this builder runs, so the layout follows its value at that
        // moment.
        if (containsText.value) {
            // Check box at the start, centred vertically
            constraintSet.constrain(refs[0]) {
                val constrain: e_2 = this
                constrain.start.linkTo(constrain.parent.start)
                constrain.top.linkTo(constrain.parent.top)
                constrain.bottom.linkTo(constrain.parent.bottom)
            }
            // The whole refs list is passed so that TextWidthConstraint can anchor the text's
            // start to the box's end.
            constraintSet.constrain(
                refs[1],
                TextWidthConstraint(
                    dimenTextWidth = dimenTextWidth,
                    refs = refs,
                    marginTextStart = marginTextStart,
                    margin = margin,
                    hasMarginEnd = hasMarginEnd,
                )
            )
        } else {
            // Check box alone, centred in the parent
            constraintSet.constrain(refs[0]) {
                val constrain: e_2 = this
                constrain.start.linkTo(constrain.parent.start)
                constrain.top.linkTo(constrain.parent.top)
                constrain.end.linkTo(constrain.parent.end)
                constrain.bottom.linkTo(constrain.parent.bottom)
            }
        }
    }
}
