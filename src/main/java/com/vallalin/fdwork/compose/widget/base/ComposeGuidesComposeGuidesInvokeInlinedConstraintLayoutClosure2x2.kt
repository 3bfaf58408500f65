/*
 * Runs as a coroutine body that takes constraint sets from the channel and animates a two-slot
 * ConstraintLayout between them. The two MutableState slots hold the start and end sets,
 * `direction` picks which slot receives the next set and which value `progress` animates to, and
 * it is flipped after each animation.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ComposeGuidesComposeGuidesInvokeInlinedConstraintLayoutClosure2x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (newItem in channel) {
            // Prefer a newer constraint set if one is already waiting in the channel
            val latest: ConstraintSet = channel.tryReceive().getOrNull() ?: newItem
            // The set now on screen is the start slot when direction is 1 and the end slot when it
            // is 0. A set equal to it is skipped, so it triggers no animation and no listener
            // call.
            if (latest != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                if (direction.intValue == 1) {
                    endConstraint.value = latest
                } else {
                    startConstraint.value = latest
                }
                // animateTo suspends until the animation finishes, so the loop takes its next
                // item, flips direction and calls the listener only after it ends. For example,
                // with direction 1 and progress at 0, the end slot gets the new set and progress
                // animates to 1.0. Direction then becomes 0, so the next different set goes into
                // the start slot and progress animates back to 0.0.
                progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
                direction.intValue = if (direction.intValue == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
