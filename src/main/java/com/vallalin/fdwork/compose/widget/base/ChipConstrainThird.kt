/*
 * Builds the constraints for the last element. It follows refs[1] on one side, and its other three
 * sides use the parent with the same margin.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2

class ChipConstrainThird(
    private val refs: List<f_2>,
    private val spacerWidth: Float,
    private val margin: Float
) : (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        // This reads refs[1].f, so refs needs at least two entries.
        g_2.b(constrain.d, refs[1].f, spacerWidth, 4)
        val parent = constrain.c
        g_2.a(constrain.e, parent.e, margin, 4)
        // Unlike ChipConstrainFirst, the f side uses the parent here, with margin rather than
        // spacerWidth.
        g_2.b(constrain.f, parent.f, margin, 4)
        g_2.a(constrain.g, parent.g, margin, 4)
    }
}
