/*
 * Takes constraint sets from channel one at a time and animates between them. Each new set is
 * stored on one side of the start/end pair. Progress then animates to direction, and direction
 * flips so the next change fills the other side.
 */
package com.vallalin.fdwork.compose.widget.base

import P5.g_2
import P5.j_2

import S.e0_2
import S.k0_2

import f1.m_2

import s.d_2

suspend fun animateConstraintChanges(
    channel: g_2,
    direction: k0_2,
    progress: d_2,
    animateChangesSpec: s.m_2<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraintDelegate: e0_2,
    endConstraintDelegate: e0_2
) {
    val iterator = channel.iterator()
    while (iterator.c()) {
        var mConstraint = iterator.d() as m_2

        // check and retrieve the latest appended constraint most front value
        val mLatestContrant = j_2.b(channel.g()) as m_2?

        if (mLatestContrant != null) {
            // When a newer set is waiting, it replaces the one just taken, so intermediate queued
            // sets are not animated individually.
            mConstraint = mLatestContrant
        }
        // when value changed, run animation between two constraints
        val desiredConstraint =
            if (direction.i() == 1) startConstraintDelegate.value as m_2? else endConstraintDelegate.value as m_2?
        if (mConstraint == desiredConstraint) {
            // No change means no animation, and direction and the listener are left untouched.
            continue
        }

        if (direction.i() == 1) {
            endConstraintDelegate.value = mConstraint
        } else {
            startConstraintDelegate.value = mConstraint
        }

        progress.c(
            direction.i().toFloat(),
            animateChangesSpec
        )

        direction.j(if (direction.i() == 1) 0 else 1)

        // The listener fires once per animated change.
        finishedAnimationListener?.invoke()
    }
}
