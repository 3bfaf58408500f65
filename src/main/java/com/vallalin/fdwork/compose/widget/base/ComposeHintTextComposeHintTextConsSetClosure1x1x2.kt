/*
 * Callable that configures an e_2 through a fixed series of calls, linking d to the first ref and
 * e, f and g to members of c, using hMargin or vMargin.
 */
package com.vallalin.fdwork.compose.widget.base

import f1.e_2
import f1.f_2
import f1.q_2

internal class ComposeHintTextComposeHintTextConsSetClosure1x1x2(
    private val refs: List<f_2>,
    private val hMargin: Float,
    private val vMargin: Float
) : (e_2) -> Unit {

    override fun invoke(constrain: e_2) {
        constrain.e(0f)
        constrain.c(q_2(null, "preferWrap"))
        // refs must hold at least one element, because only refs[0] is read.
        constrain.d.b(refs[0].f, hMargin)
        constrain.e.a(constrain.c.e, vMargin)
        constrain.f.b(constrain.c.f, hMargin)
        constrain.g.a(constrain.c.g, vMargin)
    }
}
