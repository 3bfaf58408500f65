/*
 * Builds the constraints for the middle element. It sits between the first and third references,
 * so refs needs at least three entries. Its top and bottom sides use the parent.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import g0.u_2

class ChipConstrainSecond(
    private val refs: List<f_2>,
    private val marginStart: Float,
    private val margin: Float
) : (e_2) -> Unit {
    override fun invoke(constrain: e_2) {
        // This call is applied before any anchor is set, with the fixed "preferWrap" text.
        constrain.e(u_2(null, "preferWrap"))
        // This side uses refs[0].f, the first element's far side, offset by marginStart.
        g_2.b(constrain.d, refs[0].f, marginStart, 4)
        val parent = constrain.c
        g_2.a(constrain.e, parent.e, margin, 4)
        // The element's far side ends at refs[2].d, the third element's near side.
        g_2.b(constrain.f, refs[2].d, marginStart, 4)
        g_2.a(constrain.g, parent.g, margin, 4)
    }
}
