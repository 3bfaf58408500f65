package com.vallalin.fdwork.compose.widget.base

import R.m0_2
import androidx.compose.runtime.MutableState as o0_2
import androidx.compose.runtime.MutableIntState as u0_2
import kotlinx.coroutines.CoroutineScope as E_2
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
    startConstraint: o0_2<p_2>,
    endConstraint: o0_2<p_2>
) {
    val iterator = channel.iterator()
    while (iterator.c()) {
        var new = iterator.d()
        // Skip ahead to the most recent pending constraint set, if any
        val latest = j_2.b(channel.a()) as p_2?
        if (latest != null) {
            new = latest
        }
        if (new != if ((direction as u0_2).i() == 1) {
                startConstraint.value
            } else {
                endConstraint.value
            }
        ) {
            if (direction.i() == 1) {
                endConstraint.value = new
            } else {
                startConstraint.value = new
            }
            progress.c(
                direction.i().toFloat(),
                animateChangesSpec
            )
            direction.j(if (direction.i() == 1) 0 else 1)
            finishedAnimationListener?.invoke()
        }
    }
}
