/*
 * Sets a "preferWrap" value on the scope, then adds four g_2 constraints, tying d and f to other
 * references and e and g to scope.c.
 */
package com.vallalin.fdwork.compose.widget.base

import g0.e_2
import g0.f_2
import g0.g_2
import g0.u_2
import kotlin.jvm.functions.Function1

internal class ChipConstraintsLast(
    private val refs: List<Any?>,
    private val marginStart: Float,
    private val margin: Float,
) : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        scope.e(u_2(null, "preferWrap"))
        // refs needs three or more entries, with an f_2 at indices 0 and 2, or these casts throw.
        g_2.b(scope.d, (refs[0] as f_2).f, marginStart, 4)
        g_2.a(scope.e, scope.c.e, margin, 4)
        g_2.b(scope.f, (refs[2] as f_2).d, marginStart, 4)
        g_2.a(scope.g, scope.c.g, margin, 4)
    }
}
