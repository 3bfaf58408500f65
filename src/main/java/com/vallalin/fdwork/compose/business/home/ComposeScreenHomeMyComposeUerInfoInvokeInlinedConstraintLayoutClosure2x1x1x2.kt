/*
 * Reads constraint sets from channel in a loop. Each one that differs from the set it is compared
 * with is stored into endConstraint or startConstraint, chosen by direction.i(). After that,
 * progress.c, direction.j and the optional listener run in that order.
 */
package com.vallalin.fdwork.compose.business.home

import R.m0_2
import R.o0_2
import R.u0_2
import X4.E_2
import Z4.g_2
import g0.p_2
import s.d_2
import s.m_2

class ComposeScreenHomeMyComposeUerInfoInvokeInlinedConstraintLayoutClosure2x1x1x2(
    private val channel: g_2<p_2>,
    private val direction: m0_2,
    private val progress: d_2<Float, *>,
    private val animateChangesSpec: m_2<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: o0_2<p_2>,
    private val endConstraint: o0_2<p_2>
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        val iterator = channel.iterator()
        while (iterator.c()) {
            val element = iterator.d()

            // Prefer the most recent pending constraint set, if any
            val msg2 = channel.a()
                .b()
                ?: element
            // With i() at 1, msg2 is compared to startConstraint and stored in endConstraint, c
            // gets 1f, and j(0) follows. Any other value stores msg2 into startConstraint and
            // calls j(1). A set equal to the compared one is skipped with no calls.
            if (msg2 != if ((direction as u0_2).i() == 1) startConstraint.value else endConstraint.value) {
                if ((direction as u0_2).i() == 1) {
                    endConstraint.value = msg2
                } else {
                    startConstraint.value = msg2
                }
                progress.c(
                    (direction as u0_2).i().toFloat(),
                    animateChangesSpec
                )
                (direction as u0_2).j(if ((direction as u0_2).i() == 1) 0 else 1)
                finishedAnimationListener?.invoke()
            }
        }
    }
}
