/*
 * Reads constraint sets from a channel and alternates them between startConstraint and
 * endConstraint. Each new set goes into the slot that is not in use for the current direction. The
 * code then passes progress, the new target and animateChangesSpec to d_2.c, and reverses
 * direction.
 */
package com.vallalin.fdwork.compose.widget.base

import R.m0_2
import R.o0_2
import R.u0_2
import X4.E_2
import Z4.g_2
import Z4.j_2
import g0.p_2
import s.d_2
import s.m_2

suspend fun E_2.animateConstraintChanges(
    channel: g_2<p_2>,
    direction: m0_2,
    progress: d_2<Float, *>,
    animateChangesSpec: m_2<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: o0_2<p_2?>,
    endConstraint: o0_2<p_2?>,
) {
    val direct = direction as u0_2
    val iterator = channel.iterator()
    while (iterator.c()) {
        val constraintSet = iterator.d()
        // Prefer a constraint set that is already waiting in the channel
        val latestConstraint = j_2.b(channel.a()) as p_2? ?: constraintSet
        // A set equal to the slot in use is skipped. Example: with direct.i() at 1, endConstraint
        // takes the set, the target is 1f and direction becomes 0, so the next change fills
        // startConstraint with target 0f.
        if (latestConstraint != if (direct.i() == 1) startConstraint.value else endConstraint.value) {
            if (direct.i() == 1) {
                endConstraint.value = latestConstraint
            } else {
                startConstraint.value = latestConstraint
            }
            d_2.c(progress, direct.i().toFloat(), animateChangesSpec, null, 12)
            // Flip the direction once the transition has finished
            direct.j(if (direct.i() == 1) 0 else 1)
            finishedAnimationListener?.invoke()
        }
    }
}
