/*
 * Consumes constraint sets from the channel and switches the layout between its start and end
 * constraints. For each set taken, the direction state picks which side is current. A set equal to
 * the current side is ignored. Otherwise the set replaces the other side, d_2.c is called with
 * progress and the direction as a float, the direction flips and finishedAnimationListener runs.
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

class ComposeHomepageMainComposeGroupHomeWaitConfirmInvokeLambdaLambdaInlinedConstraintLayoutClosure4x2x1x10x9x2(
    internal val channel: g_2<p_2>,
    internal val direction: m0_2,
    internal val progress: d_2<Float, *>,
    internal val animateChangesSpec: m_2<Float>,
    internal val finishedAnimationListener: (() -> Unit)?,
    internal val startConstraint: o0_2<p_2>,
    internal val endConstraint: o0_2<p_2>
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val iterator = channel.iterator()
        while (iterator.c()) {
            // Prefer the newest constraint set still queued in the channel
            var constraintSet = iterator.d() as p_2
            val latest = Z4.j_2.b(channel.a()) as p_2?
            if (latest != null) {
                constraintSet = latest
            }
            // Example: with direction 1 and start A, an incoming C sets end to C, d_2.c gets 1.0f
            // and direction turns 0; a following D is compared with end C and written to start
            // with 0.0f. Any direction other than 1 acts as 0 and flips to 1.
            val current = if ((direction as u0_2).i() == 1) startConstraint.value else endConstraint.value
            if (constraintSet != current) {
                if ((direction as u0_2).i() == 1) {
                    endConstraint.value = constraintSet
                } else {
                    startConstraint.value = constraintSet
                }
                d_2.c(progress, (direction as u0_2).i().toFloat(), animateChangesSpec, null, 12)
                // Flip the direction once the animation has finished
                val directionState = direction as u0_2
                directionState.j(if (directionState.i() == 1) 0 else 1)
                finishedAnimationListener?.invoke()
            }
        }
    }
}
