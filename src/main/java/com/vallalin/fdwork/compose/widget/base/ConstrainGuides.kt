/*
 * Calls d(0f), then attaches anchors d, e, f and g to guideS, guideT, guideE and guideB, in that
 * order.
 */
package com.vallalin.fdwork.compose.widget.base

import f1.e_2
import f1.h_2
import f1.i

class ConstrainGuides(
    private val guideS: i,
    private val guideT: h_2,
    private val guideE: i,
    private val guideB: h_2
) : (e_2) -> Unit {

    override fun invoke(constrain: e_2) {
        constrain.d(0f)

        constrain.d.b(guideS)
        constrain.e.a(guideT)
        constrain.f.b(guideE)
        constrain.g.a(guideB)
    }
}
