/*
 * Consumes constraint sets from a channel and animates progress between two slots, start at 0 and
 * end at 1. direction holds the next target: each new set fills the slot at that end, progress
 * animates there, then direction flips.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import androidx.constraintlayout.compose.ConstraintSet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet?>,
    private val endConstraint: MutableState<ConstraintSet?>
) : suspend (CoroutineScope) -> Unit {
    // Animates between the start and end constraints whenever a new constraint set arrives.
    override suspend fun invoke(scope: CoroutineScope) {
        for (constraintSet in channel) {
            // Takes at most one more queued set and keeps only it: with A, B, C queued, B is
            // animated and C waits for the next pass.
            val latestConstraint = channel.tryReceive().getOrNull() ?: constraintSet
            // Compares with the slot opposite the target, and an equal set is skipped.
            if (latestConstraint != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                if (direction.intValue == 1) endConstraint.value = latestConstraint else startConstraint.value = latestConstraint
                // Suspends until the animation is done, so the flip and the listener run only
                // after it.
                progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
                direction.intValue = if (direction.intValue == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
