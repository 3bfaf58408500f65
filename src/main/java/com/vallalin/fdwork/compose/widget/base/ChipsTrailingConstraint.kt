/*
 * Sets up one reference's scope with one g_2 call against refs[1] using spacerWidth and three
 * against the parent using margin, so refs needs at least two entries.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2

class ChipsTrailingConstraint(
    private val refs: List<f_2>,
    private val spacerWidth: Float,
    private val margin: Float
) : (e_2) -> Unit {
    override fun invoke(scope: e_2) {
        g_2.b(scope.d, refs[1].f, spacerWidth, 4)
        val parent = scope.c
        g_2.a(scope.e, parent.e, margin, 4)
        g_2.b(scope.f, parent.f, margin, 4)
        g_2.a(scope.g, parent.g, margin, 4)
    }
}
