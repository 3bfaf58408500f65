/*
 * Runs as a suspending effect that reads constraint sets from a channel and prefers a newer one
 * already waiting. When that set differs from the slot chosen by direction.i(), it stores the set
 * in the other slot, calls d_2.c with progress and animateChangesSpec, switches j() between 0 and
 * 1, and notifies the listener.
 */
package com.vallalin.fdwork.compose.widget.base

import R.m0_2
import R.o0_2
import R.u0_2
import X4.E_2
import s.d_2
import s.m_2

class ChannelCollectEffect(
    private val channel: Z4.g_2,
    private val direction: m0_2,
    private val progress: d_2,
    private val animateChangesSpec: m_2,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: o0_2<g0.p_2>,
    private val endConstraint: o0_2<g0.p_2>
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        val iterator = channel.iterator()
        while (iterator.c()) {
            val obj = iterator.d() as g0.p_2
            // A newer constraint set already waiting in the channel takes precedence
            val latest = Z4.j_2.b(channel.a()) as g0.p_2?
            val s = if (latest == null) obj else latest
            // When i() is 1, the start slot is compared and a changed set goes to end; any other
            // value compares end and writes start, so the slot written is never the one compared.
            val targetSet =
                if ((direction as u0_2).i() == 1) startConstraint.value else endConstraint.value
            if (s != targetSet) {
                if ((direction as u0_2).i() == 1) {
                    endConstraint.value = s
                } else {
                    startConstraint.value = s
                }

                // i() is read again after the slot write; its value, such as 1 giving 1f, is what
                // gets passed here.
                d_2.c(
                    progress,
                    (direction as u0_2).i().toFloat(),
                    animateChangesSpec,
                    null
                )


                (direction as u0_2).j(
                    (
                            (if ((direction as u0_2).i() == 1) 0
                            else 1)
                            )
                )

                // This is reached only when s differed from the compared slot, and a null listener
                // is skipped.
                finishedAnimationListener?.invoke()
            }
        }
    }
}
