/*
 * A constraint block for the last item: start is linked to the middle item's end with a
 * spacerWidth gap, and end, top and bottom are pinned to the parent by margin.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp

internal class ComposeSelectionChipsConstraintThird(
    private val refs: List<androidx.constraintlayout.compose.ConstrainedLayoutReference>,
    private val spacerWidth: Dp,
    private val margin: Dp
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrain: androidx.constraintlayout.compose.ConstrainScope) {
        constrain.start.linkTo(refs[1].end, spacerWidth)
        constrain.top.linkTo(constrain.parent.top, margin)
        constrain.end.linkTo(constrain.parent.end, margin)
        constrain.bottom.linkTo(constrain.parent.bottom, margin)
    }
}
