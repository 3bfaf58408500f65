/*
 * Plays constraint-set changes one at a time. It reads sets from a channel and animates progress
 * between startConstraintSet and endConstraintSet, and direction records which end is shown and
 * where the next animation goes. Example: direction 1 with start and end both A, then B arrives;
 * end becomes B, progress animates to 1, direction becomes 0. If C comes next, start becomes C,
 * progress animates to 0, and direction returns to 1.
 */
package com.vallalin.fdwork.compose.business.home.appbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ComposeAppbarHomeMainComposeAppbarHomeMainTitleInvokeInlinedConstraintLayoutClosure5x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraintSet: MutableState<ConstraintSet>,
    private val endConstraintSet: MutableState<ConstraintSet>,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop suspends until a set arrives and ends only when the channel is closed. Each
        // animateTo finishes before the next read, so sets sent during an animation wait in the
        // channel.
        for (tentativeNextSet in channel) {
            // Skip ahead to the newest queued set, if any
            val latestNextSet = channel.tryReceive().getOrNull()
            // tryReceive takes at most one extra set. With A, B and C queued, this pass plays B
            // and the next pass plays C.
            val nextSet = latestNextSet ?: tentativeNextSet
            val currentSet = if (direction.intValue == 1) startConstraintSet.value else endConstraintSet.value

            // A set equal to the one on screen is ignored: no animation, no direction flip and no
            // listener call.
            if (nextSet != currentSet) {
                if (direction.intValue == 1) {
                    endConstraintSet.value = nextSet
                } else {
                    startConstraintSet.value = nextSet
                }
                progress.animateTo(
                    direction.intValue.toFloat(),
                    animationSpec = animateChangesSpec
                )
                // Any value other than 1 flips to 1, so direction only ever alternates between 0
                // and 1.
                direction.intValue = when (direction.intValue) {
                    1 -> 0
                    else -> 1
                }
                finishedAnimationListener?.invoke()
            }
        }
    }
}
