/*
 * Builds ConstraintLayout constraints for a row of tagged children and is passed as a
 * ConstraintSet description receiving a ConstraintSetScope. The ids become references in order, so
 * ids[0], ids[1] and ids[2] map to sets[0], sets[1] and sets[2]. One of three arrangements is
 * chosen, first by isEmployee and then by isHeaderDelegate. The first chains all three references
 * across the row. The second places only sets[2]. The third places sets[0] at the start with
 * sets[2] filling the rest.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

internal class CheckBoxConstraintSet(
    private val ids:Array<String>,
    private val isEmployee:Boolean,
    private val margin: Dp,
    private val isHeaderDelegate:MutableState<Boolean>
):(ConstraintSetScope)->Unit {
    override fun invoke(scope:ConstraintSetScope) {
        with(scope) {
            // Bind with constraints references
            val sets = ids.mapIndexed { index, tag ->
                val ref = createRefFor(tag)

                index to ref
            }.map { it.second }

            // These guidelines are fractional: 0f sits on the parent's start or top edge and 1f on
            // its end or bottom edge, so linking to them spans the whole parent.
            val leftGuide = createGuidelineFromStart(0f)
            val topGuide = createGuidelineFromTop(0f)
            val rightGuide = createGuidelineFromStart(1f)
            val bottomGuide = createGuidelineFromTop(1f)

            if (isEmployee) {

                // Both sides are linked to the parent edges and no bias is set, so the default 0.5
                // bias centres sets[0].
                constrain(sets[0]) {
                    start.linkTo(leftGuide)
                    top.linkTo(topGuide)
                    end.linkTo(rightGuide)
                    bottom.linkTo(bottomGuide)
                }

                constrain(sets[1]) {
                    start.linkTo(sets[0].end)
                    top.linkTo(topGuide, margin = margin)
                    end.linkTo(sets[2].start, margin = margin)
                    bottom.linkTo(bottomGuide, margin = margin)
                }

                constrain(sets[2]) {
                    horizontalBias = 0F
                    width = Dimension.fillToConstraints
                    start.linkTo(sets[1].end)
                    top.linkTo(topGuide, margin = margin)
                    end.linkTo(rightGuide, margin = margin)
                    bottom.linkTo(bottomGuide, margin = margin)
                }

            } else {
                // The state's value is read each time invoke runs; in this branch only sets[2]
                // receives constraints.
                if (isHeaderDelegate.value) {
                    constrain(sets[2]) {
                        horizontalBias = 0f
                        start.linkTo(parent.start, margin = margin)
                        top.linkTo(topGuide, margin = margin)
                        end.linkTo(parent.end, margin = margin)
                        bottom.linkTo(bottomGuide, margin = margin)
                    }
                } else {
                    // Bias 0 pins sets[0] to the start edge, whereas the employee branch leaves it
                    // centred.
                    constrain(sets[0]) {
                        horizontalBias = 0f

                        start.linkTo(leftGuide)
                        top.linkTo(topGuide)
                        end.linkTo(rightGuide)
                        bottom.linkTo(bottomGuide)
                    }

                    constrain(sets[2]) {
                        horizontalBias = 0f
                        width = Dimension.fillToConstraints

                        start.linkTo(sets[0].end)
                        top.linkTo(topGuide, margin = margin)
                        end.linkTo(rightGuide, margin = margin)
                        bottom.linkTo(bottomGuide, margin = margin)
                    }
                }
            }
        }
    }
}
