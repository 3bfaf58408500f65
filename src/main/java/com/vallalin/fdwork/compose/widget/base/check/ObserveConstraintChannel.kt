/*
 * Drives a two-slot transition from a stream of constraint sets. direction is the progress target
 * for the next change: the new set goes into the slot at that end, progress animates there, then
 * direction flips. Successive new sets therefore alternate between the end and start slots.
 */
package com.vallalin.fdwork.compose.widget.base.check

import animation.Animatable
import animation.AnimationSpec
import channels.ChannelSupport
import channels.ConstraintChannel
import constraint.ConstraintSet
import runtime.MutableDirectionState
import runtime.MutableState

suspend fun observeConstraintChannel(
    constraintChannel: ConstraintChannel,
    direction: MutableDirectionState,
    progress: Animatable<Float, *>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet?>,
    endConstraint: MutableState<ConstraintSet?>
) {
    for (e in constraintChannel) {
        // Skip to the newest pending constraint set, if any
        val end = ChannelSupport.unwrap(constraintChannel.current()) ?: e
        // The set currently shown: when direction is 1, progress rests at 0, which is the start
        // slot.
        val spec = if (direction.value == 1) startConstraint.value else endConstraint.value
        // A set equal to the shown one is skipped, with no animation and no listener call.
        if (end != spec) {
            if (direction.value == 1) {
                endConstraint.value = end
            } else {
                startConstraint.value = end
            }
            // Suspends until the animation ends, so the next element is handled only afterward;
            // with direction 1, the end slot is filled, progress goes to 1f and direction becomes
            // 0.
            progress.animateTo(direction.value.toFloat(), animateChangesSpec)
            direction.value = if (direction.value == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
