/*
 * Adds four g_2 constraints: d follows refs[1] offset by spacerWidth, and e, f and g follow
 * scope.c with margin.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import kotlin.jvm.functions.Function1

internal class ChipConstraintsMiddle(
    private val refs: List<Any?>,
    private val spacerWidth: Float,
    private val margin: Float,
) : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        // Requires refs to have two or more entries, with an f_2 at index 1.
        g_2.b(scope.d, (refs[1] as f_2).f, spacerWidth, 4)
        g_2.a(scope.e, scope.c.e, margin, 4)
        g_2.b(scope.f, scope.c.f, margin, 4)
        g_2.a(scope.g, scope.c.g, margin, 4)
    }
}
