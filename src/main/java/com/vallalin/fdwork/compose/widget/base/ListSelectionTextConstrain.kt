/*
 * Constrains the text after the check box. Its start follows the end of the first reference with
 * marginTextStart, and its top and bottom both link to the parent's, which centres it vertically.
 * Width comes from dimenTextWidth, and the zero bias keeps it at the start when space is left
 * over.
 */
package com.vallalin.fdwork.compose.widget.base

import constraints.AnchorLinker
import constraints.ConstrainReceiver
import constraints.LayoutRef
import constraints.SizeSpec

/** Places the text after the check box, centred vertically in the parent. */
class ListSelectionTextConstrain(
    private val dimenTextWidth: SizeSpec,
    private val refs: List<LayoutRef>,
    private val marginTextStart: Float,
    private val margin: Float,
    private val hasMarginEnd: Boolean,
) : Function1<ConstrainReceiver, Unit> {
    override fun invoke(constrain: ConstrainReceiver) {
        constrain.setHorizontalBias(0.0f)
        constrain.setWidth(dimenTextWidth)
        AnchorLinker.linkVerticalAnchor(constrain.start, refs[0].end, marginTextStart, 4)
        AnchorLinker.linkHorizontalAnchor(
            constrain.top,
            constrain.parent
                .top,
            0.0f,
            6,
        )
        AnchorLinker.linkHorizontalAnchor(
            constrain.bottom,
            constrain.parent
                .bottom,
            0.0f,
            6,
        )
        // The end margin is margin only when hasMarginEnd is true; for example, hasMarginEnd false
        // with margin 16 gives 0.
        AnchorLinker.linkVerticalAnchor(constrain.end, constrain.parent.end, if (hasMarginEnd) margin else 0.0f, 4)
    }
}
