/*
 * A constraint block for the leading item. It pins start to the parent with marginStart and top
 * and bottom with margin, and links end to refs[1].start with a spacerWidth gap.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.unit.Dp

internal class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x1x1(
    private val marginStart: Dp,
    private val margin: Dp,
    private val refs: List<androidx.constraintlayout.compose.ConstrainedLayoutReference>,
    private val spacerWidth: Dp
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrain: androidx.constraintlayout.compose.ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start, marginStart)
        constrain.top.linkTo(constrain.parent.top, margin)
        // refs must contain at least two entries.
        constrain.end.linkTo(refs[1].start, spacerWidth)
        constrain.bottom.linkTo(constrain.parent.bottom, margin)
    }
}
