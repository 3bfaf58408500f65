/*
 * Suspending loop that animates a constraint layout between two constraint sets as new sets arrive
 * on a channel. direction holds the target of the next animation. At 1, the new set becomes
 * endConstraint and progress animates to 1. At 0, the new set becomes startConstraint and progress
 * animates to 0.
 */
package com.vallalin.fdwork.compose.popup

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class ComposePopupSortingClosure2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs until the channel is closed or the coroutine is cancelled.
        for (input in channel) {
            // Skip to the most recent pending constraint set, if any
            val latest = channel.tryReceive().getOrNull() ?: input
            // A set equal to the one currently shown is skipped, so no animation runs. That is
            // startConstraint when heading to 1 and endConstraint when heading to 0.
            if (latest == if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                continue
            }

            if (direction.intValue == 1) {
                endConstraint.value = latest
            } else {
                startConstraint.value = latest
            }

            // Suspends until the animation ends, while later sets wait in the channel.
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)

            // For example, after animating to 1, direction becomes 0, so the next set replaces
            // startConstraint.
            direction.intValue = if (direction.intValue == 1) 0 else 1

            finishedAnimationListener?.invoke()
        }
    }
}
