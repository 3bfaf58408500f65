/*
 * Builds the constraint set for the chips group. It turns each id into a reference in order, then
 * attaches a constraint block to each of the first three references.
 */
package com.vallalin.fdwork.compose.widget.base

import Y2.CheckBoxDrawDimens
import g0.f_2
import g0.r_2

import java.util.ArrayList

class ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x1(
    private val ids: Array<String>,
    private val marginStart: Float,
    private val margin: Float,
    private val spacerWidth: Float
) : (r_2) -> Unit {
    override fun invoke(scope: r_2) {
        // Reading refs[0], refs[1] and refs[2] below throws IndexOutOfBoundsException unless ids
        // yields at least three references.
        val refs = ArrayList<f_2>(ids.size)
        var i = 0
        // The helper adds the reference for ids[i] and returns the next index
        while (i < ids.size) {
            i = CheckBoxDrawDimens.addReference(scope, ids[i], refs, i, 1)
        }
        // refs is complete before any block is created, because the blocks for refs[1] and refs[2]
        // read other entries of the same list.
        scope.b(
            refs[0],
            ComposeChipsComposeSelectionChipsGroupInvokeLambdaInlinedComposeSelectionChipsClosure3x0x1x1x1(marginStart, margin, refs, spacerWidth)
        )
        scope.b(refs[1], ChipsGroupConstraint(refs, marginStart, margin))
        scope.b(refs[2], ChipsTrailingConstraint(refs, spacerWidth, margin))
    }
}
