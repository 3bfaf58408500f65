/*
 * Sets up a three-element constraint layout. It creates one reference per id, then gives refs[0],
 * refs[1] and refs[2] their own constraint lambdas, and all three share the same refs list.
 */
package com.vallalin.fdwork.compose.widget.base

import Y2.c_2
import g0.f_2
import g0.r_2

class ComposeSelectorComposeSelectorInvokeInlinedComposeSelectionChipsGroupClosure5x1x1x1x4x1(
    private val ids: Array<String>,
    private val marginStart: Float,
    private val margin: Float,
    private val spacerWidth: Float
) : (r_2) -> Unit {
    override fun invoke(constraintSet: r_2) {
        // All three constraint lambdas read from this list by index after it is filled.
        val refs = ArrayList<f_2>(ids.size)
        // Collects one constraint reference per id
        var index = 0
        while (index < ids.size) {
            // The loop moves forward only by the index that c_2.d returns, so it ends only if that
            // value passes ids.size.
            index = c_2.d(constraintSet, ids[index], refs, index, 1)
        }

        // Three or more ids are required, because refs[0..2] are read here and fewer ids throw
        // IndexOutOfBoundsException.
        constraintSet.b(refs[0], ChipConstrainFirst(marginStart, margin, refs, spacerWidth))
        constraintSet.b(refs[1], ChipConstrainSecond(refs, marginStart, margin))
        constraintSet.b(refs[2], ChipConstrainThird(refs, spacerWidth, margin))
    }
}
