/*
 * Links anchor d to refs[0].f and anchor f to refs[2].d, and links e and g to guideT and guideB.
 * Every link except the first carries margin.
 */
package com.vallalin.fdwork.compose.widget.base

import f1.e_2
import f1.f_2
import f1.h_2

class ConstrainRefsAndGuides(
    private val refs: List<f_2>,
    private val guideT: h_2,
    private val margin: Float,
    private val guideB: h_2,
) : (e_2) -> Unit {

    override fun invoke(constrain: e_2) {
        // refs needs at least three entries; with fewer, indexing throws.
        with(constrain.d) {
            b(refs[0].f)
        }
        with(constrain.e) {
            a(guideT, margin)
        }
        with(constrain.f) {
            b(refs[2].d, margin)
        }
        with(constrain.g) {
            a(guideB, margin)
        }
    }
}
