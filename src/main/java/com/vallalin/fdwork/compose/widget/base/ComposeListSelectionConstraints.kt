/*
 * Builds the constraint set for a row of three ids. Employee rows place all three side by side,
 * header rows place only the third, and other rows place the first and third, with the branch
 * chosen on each call. Edges are anchored to guidelines at fractions 0 and 1 of the parent.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * ids needs at least three entries, since index 2 is read in every branch, and margin is a value
 * in dp.
 */
class ComposeListSelectionConstraints(
    private val ids: Array<String>,
    private val isEmployee: Boolean,
    private val margin: Float,
    private val isHeader: MutableState<Boolean>
) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val references = ids.map { id ->
            scope.createRefFor(id)
        }

        // Guidelines for start, top, end and bottom, in that order, where fraction 0f is start or
        // top and 1f is end or bottom.
        val parent = Pair(
            scope.createGuidelineFromStart(0f),
            Pair(
                scope.createGuidelineFromTop(0f),
                Pair(
                    scope.createGuidelineFromStart(1f),
                    scope.createGuidelineFromTop(1f)
                )
            )
        )

        if (isEmployee) {
            // Bias 0 with links to both parent sides keeps this item at the start edge instead of
            // centering it.
            scope.constrain(references[0]) {
                horizontalBias = 0f

                start.linkTo(
                    anchor = parent.first
                )
                top.linkTo(
                    anchor = parent.second.first
                )
                end.linkTo(
                    anchor = parent.second.second.first
                )
                bottom.linkTo(
                    anchor = parent.second.second.second
                )
            }

            // The middle item starts right at the first item's end and stops one margin before the
            // third, so margin 8f gives an 8.dp gap.
            scope.constrain(references[1]) {
                start.linkTo(
                    anchor = references[0].end
                )
                top.linkTo(
                    anchor = parent.second.first,
                    margin = margin.dp
                )
                end.linkTo(
                    anchor = references[2].start,
                    margin = margin.dp
                )
                bottom.linkTo(
                    anchor = parent.second.second.second,
                    margin = margin.dp
                )
            }

            scope.constrain(references[2]) {
                horizontalBias = 0f

                // fillToConstraints stretches the third item over the space from the middle item
                // to one margin before the end edge.
                width = Dimension.fillToConstraints

                start.linkTo(
                    anchor = references[1].end
                )
                top.linkTo(
                    anchor = parent.second.first,
                    margin = margin.dp
                )
                end.linkTo(
                    anchor = parent.second.second.first,
                    margin = margin.dp
                )
                bottom.linkTo(
                    anchor = parent.second.second.second,
                    margin = margin.dp
                )
            }
        } else {
            // This is read per call, so a change only applies on the next invocation.
            if (isHeader.value) {
                // Only the third item is constrained here, and without fillToConstraints it keeps
                // its own width, held one margin in from the start.
                scope.constrain(references[2]) {
                    horizontalBias = 0f

                    // this.parent is the layout parent, while the bare parent in these lambdas is
                    // the local guideline pair, which shadows it.
                    start.linkTo(
                        anchor = this.parent.start,
                        margin = margin.dp
                    )
                    top.linkTo(
                        anchor = parent.second.first,
                        margin = margin.dp
                    )
                    end.linkTo(
                        anchor = this.parent.end,
                        margin = margin.dp
                    )
                    bottom.linkTo(
                        anchor = parent.second.second.second,
                        margin = margin.dp
                    )
                }
            } else {
                // Without a header, the second id gets no constraints.
                scope.constrain(references[0]) {
                    horizontalBias = 0f

                    start.linkTo(
                        anchor = parent.first
                    )
                    top.linkTo(
                        anchor = parent.second.first
                    )
                    end.linkTo(
                        anchor = parent.second.second.first
                    )
                    bottom.linkTo(
                        anchor = parent.second.second.second
                    )
                }

                scope.constrain(references[2]) {
                    horizontalBias = 0f

                    width = Dimension.fillToConstraints

                    // Here the third item starts directly at the first item's end, with no margin
                    // on that side.
                    start.linkTo(
                        anchor = references[0].end
                    )
                    top.linkTo(
                        anchor = parent.second.first,
                        margin = margin.dp
                    )
                    end.linkTo(
                        anchor = parent.second.second.first,
                        margin = margin.dp
                    )
                    bottom.linkTo(
                        anchor = parent.second.second.second,
                        margin = margin.dp
                    )
                }
            }
        }
    }
}
