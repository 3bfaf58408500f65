/*
 * Animates switches between constraint sets received from a channel by alternating which slot,
 * start or end, takes the new set. Progress moves back and forth between 0 and 1. animateTo
 * suspends until it finishes, so sets are handled one at a time until the channel is closed.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal suspend inline fun CoroutineScope.runTransitions(
    channel:Channel<ConstraintSet>,
    direction:MutableIntState,
    progress:Animatable<Float, AnimationVector1D>,
    animateChangesSpec:AnimationSpec<Float>,
    noinline finishedAnimationListener:(() -> Unit)?,
    startConstraintDelegate:MutableState<ConstraintSet>,
    endConstraintDelegate:MutableState<ConstraintSet>,
) {
    for (value in channel) {
        var buffer: ConstraintSet = value
        // Only one extra pending set is drained, so two queued sets collapse into the later one.
        channel.tryReceive().getOrNull()?.let { dataObj ->
            buffer = dataObj
        }

        // When direction is 1, progress rests at 0 and shows the start set. Example: start=A and
        // end=B. An incoming A is skipped, while an incoming C goes into end and progress animates
        // to 1.
        if (buffer == if (direction.intValue == 1) { startConstraintDelegate.value } else { endConstraintDelegate.value } ) {
            continue
        }

        if (direction.intValue == 1) {
            endConstraintDelegate.value = buffer
        } else {
            startConstraintDelegate.value = buffer
        }

        // Start animation
        progress.animateTo(
            targetValue = direction.intValue.toFloat(),
            animationSpec = animateChangesSpec
        )

        direction.intValue = if (direction.intValue == 1) { 0 } else { 1 }

        // The listener runs only after a completed animation, not for skipped sets.
        finishedAnimationListener?.let { listener ->
            listener.invoke()
        }
    }
}
