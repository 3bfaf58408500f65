/*
 * Suspending loop that reads constraint values from the channel until its iterator's c() returns
 * false. For each value, it first takes any newer value returned through j_2.b and uses that one.
 * If the value differs from the constraint at the current direction's end, it is stored at the
 * opposite end. Then progress.c runs with the old direction and animateChangesSpec, the direction
 * flips between 1 and 0, and the optional listener runs.
 */
package com.vallalin.fdwork.compose.widget.base

import N5.G_2

import P5.g_2
import P5.j_2

import S.c0_2
import S.e0_2
import S.k0_2

import s.d_2
import s.m_2

class ComposeHintTextComposeHintTextDDuSU3MLambdaInlinedConstraintLayoutClosure4x2(
    private val channel: g_2,
    private val direction: c0_2,
    private val progress: d_2,
    private val animateChangesSpec: m_2<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: e0_2<f1.m_2>,
    private val endConstraint: e0_2<f1.m_2>,
) : suspend (G_2) -> Unit {

    override suspend fun invoke(scope: G_2) {
        val iterator = channel.iterator()
        while (iterator.c()) {
            var newConstraint = iterator.d() as f1.m_2
            // Prefer the newest constraint set already waiting in the channel
            val latest = j_2.b(channel.g()) as f1.m_2?
            if (latest != null) {
                newConstraint = latest
            }
            val state = direction as k0_2
            // Direction 1 compares against startConstraint and writes endConstraint; any other
            // value compares against endConstraint and writes startConstraint. An equal value
            // causes no change.
            if (newConstraint != if (state.i() == 1) startConstraint.value else endConstraint.value) {
                if (state.i() == 1) {
                    endConstraint.value = newConstraint
                } else {
                    startConstraint.value = newConstraint
                }
                // The target is read before the flip, so with direction 1 the call gets 1f and the
                // direction then becomes 0.
                progress.c(state.i().toFloat(), animateChangesSpec)
                state.j(if (state.i() == 1) 0 else 1)
                finishedAnimationListener?.invoke()
            }
        }
    }
}
