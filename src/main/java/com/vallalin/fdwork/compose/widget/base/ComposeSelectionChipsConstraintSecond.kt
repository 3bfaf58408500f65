/*
 * A constraint block for the middle item. It wraps its content width but may shrink to fit, sits
 * between refs[0] and refs[2] with marginStart gaps, and is held to the parent's top and bottom by
 * margin.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp

internal class ComposeSelectionChipsConstraintSecond(
    private val refs: List<androidx.constraintlayout.compose.ConstrainedLayoutReference>,
    private val marginStart: Dp,
    private val margin: Dp
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrain: androidx.constraintlayout.compose.ConstrainScope) {
        constrain.width = androidx.constraintlayout.compose.Dimension.preferredWrapContent
        constrain.start.linkTo(refs[0].end, marginStart)
        constrain.top.linkTo(constrain.parent.top, margin)
        // Both horizontal gaps use marginStart, not spacerWidth. refs must contain at least three
        // entries.
        constrain.end.linkTo(refs[2].start, marginStart)
        constrain.bottom.linkTo(constrain.parent.bottom, margin)
    }
}
