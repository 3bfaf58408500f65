/*
 * Constraints for the text beside the check box. The width comes from the given Dimension, and the
 * start is placed after refs[0]'s end plus marginTextStart dp. Top and bottom links to the parent
 * centre it vertically, and the end links to the parent with margin dp only when hasMarginEnd is
 * true.
 */
package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as e_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as f_2
import androidx.constraintlayout.compose.Dimension as t_2

class TextWidthConstraint(
    private val dimenTextWidth: t_2,
    private val refs: List<f_2>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<e_2, Unit> {
    override fun invoke(constrain: e_2) {
        // A bias of zero pulls the text toward its start anchor whenever its width leaves space
        // between the start and end links.
        constrain.horizontalBias = 0f
        constrain.width = dimenTextWidth
        // Text starts after the check box
        constrain.start.linkTo(
            refs[0].end,
            marginTextStart.dp,
        )
        constrain.top.linkTo(
            constrain.parent.top,
            0.dp,
        )
        constrain.bottom.linkTo(
            constrain.parent.bottom,
            0.dp,
        )

        constrain.end.linkTo(
            constrain.parent.end, if (hasMarginEnd)
                margin.dp else 0.dp,
        )
    }
}
