/*
 * Animates between two constraint sets as new ones arrive on the channel. Each incoming set goes
 * into the slot the animation is heading toward, and progress is animated to that side. Direction
 * is then flipped, so the next set fills the other slot. The start and end states are shared with
 * whatever renders the transition.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import androidx.constraintlayout.compose.ConstraintSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class ComposeChipsPreCheckComposeChipsPreCheckInvokeLambdaInlinedConstraintLayoutClosure6x1x7x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, *>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends while the channel is empty and ends only when the channel is closed.
        for (constraint in channel) {
            // Prefer the most recent pending constraint set, if there is one.
            val newConstraint = channel.tryReceive().getOrNull() ?: constraint
            // The set already on screen sits at the opposite end from direction; with direction 1,
            // progress rests at 0 showing startConstraint. An equal set skips both the animation
            // and the flip.
            if (newConstraint != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                if (direction.intValue == 1) {
                    endConstraint.value = newConstraint
                } else {
                    startConstraint.value = newConstraint
                }

                // Suspends until the animation ends, so no further channel element is handled
                // mid-transition.
                progress.animateTo(
                    direction.intValue.toFloat(),
                    animateChangesSpec,
                )

                // Example: direction 1 stores the new set in endConstraint, animates to 1f, then
                // becomes 0. The next set goes into startConstraint and animates back to 0f.
                direction.intValue = if (direction.intValue == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
