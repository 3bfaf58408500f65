/*
 * Builds the constraints for one element from the receiver's d, e, f and g fields, using the
 * parent and the second reference as anchors, with caller-supplied margins.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2

class ChipConstrainFirst(
    private val marginStart: Float,
    private val margin: Float,
    private val refs: List<f_2>,
    private val spacerWidth: Float
) : (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        val parent = constrain.c
        g_2.b(constrain.d, parent.d, marginStart, 4)
        g_2.a(constrain.e, parent.e, margin, 4)
        // refs needs at least two entries; refs[1].d anchors this element's f side, offset by
        // spacerWidth rather than margin.
        g_2.b(constrain.f, refs[1].d, spacerWidth, 4)
        g_2.a(constrain.g, parent.g, margin, 4)
    }
}
