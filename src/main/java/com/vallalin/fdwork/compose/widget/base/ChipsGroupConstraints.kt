/*
 * Builds the constraints for a three-item chip group. Each id in ids is turned into a reference,
 * in the same order. The first three references are then each passed to b on the receiver, with a
 * constraint block built from the margins, the spacer width and the reference list.
 */
package com.vallalin.fdwork.compose.widget.base

import Y2.CheckBoxDrawDimens
import g0.f_2
import g0.r_2

@Suppress("USELESS_CAST")
class ChipsGroupConstraints(
    private val ids: Array<String>,
    private val marginStart: Float,
    private val margin: Float,
    private val spacerWidth: Float,
) : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        val constraintSet = p1 as r_2
        val items = run {
            val idArray = ids
            val refs = ArrayList<f_2>(idArray.size)
            var i = 0
            val count = idArray.size
            while (i < count) {
                // Adds the reference for the id at i to refs and returns the next index
                i = CheckBoxDrawDimens.addReference(constraintSet, idArray[i], refs, i, 1)
            }
            refs
        }
        // Assumes ids yields at least three references; with fewer, items[1] or items[2] throws
        // IndexOutOfBoundsException.
        constraintSet.b(
            items[0],
            ChipsConstraintBlock1(marginStart, margin, items, spacerWidth)
        )
        constraintSet.b(
            items[1],
            ChipsConstraintBlock2(items, marginStart, margin)
        )
        constraintSet.b(
            items[2],
            ChipsConstraintBlock3(items, spacerWidth, margin)
        )
    }
}
