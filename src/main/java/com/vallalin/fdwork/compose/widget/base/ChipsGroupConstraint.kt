/*
 * Sets up one reference's scope. It passes "preferWrap" through scope.e, then makes two g_2 calls
 * against refs[0] and refs[2] using marginStart and two against the parent using margin. refs
 * needs at least three entries.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import g0.u_2

class ChipsGroupConstraint(
    private val refs: List<f_2>,
    private val marginStart: Float,
    private val margin: Float
) : (e_2) -> Unit {

    override fun invoke(scope: e_2) {
        scope.e(u_2(null, "preferWrap"))
        g_2.b(scope.d, refs[0].f, marginStart, 4)
        val parent = scope.c
        g_2.a(scope.e, parent.e, margin, 4)
        g_2.b(scope.f, refs[2].d, marginStart, 4)
        g_2.a(scope.g, parent.g, margin, 4)
    }
}
