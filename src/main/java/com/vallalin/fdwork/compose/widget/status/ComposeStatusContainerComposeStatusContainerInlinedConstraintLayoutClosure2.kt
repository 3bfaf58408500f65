/*
 * Drives a two-state constraint-layout animation from a channel. Progress moves between 0 (start
 * set) and 1 (end set), and direction holds the next target. Each received set replaces only the
 * side that is not on screen, then progress animates toward it.
 */
package com.vallalin.fdwork.compose.widget.status

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// Animates between the start and end constraint sets for every set received from the channel
class ComposeStatusContainerComposeStatusContainerInlinedConstraintLayoutClosure2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop runs until the channel is closed. While animateTo is suspended, new sets wait
        // in the channel.
        for (item in channel) {
            // Skip to the newest pending constraint set, if any
            val newConstraint = channel.tryReceive().getOrNull() ?: item

            // The set on screen is startConstraint when direction is 1, because progress then sits
            // at 0. Receiving that same set again would animate to an identical layout, so it is
            // skipped.
            if (newConstraint == if (direction.intValue == 1) startConstraint.value else endConstraint.value)
                continue

            if (direction.intValue == 1) {
                endConstraint.value = newConstraint
            } else {
                startConstraint.value = newConstraint
            }

            // Example: with direction 1 and start A shown, receiving B sets end to B and animates
            // 0→1. Direction then becomes 0, so a later C replaces start and animates 1→0.
            progress.animateTo(
                targetValue = direction.intValue.toFloat(),
                animationSpec = animateChangesSpec
            )

            direction.intValue = if (direction.intValue == 1) 0 else 1

            // This runs only after animateTo returns. A cancelled animation throws first, so
            // neither the flip nor the listener runs.
            finishedAnimationListener?.invoke()
        }
    }
}
