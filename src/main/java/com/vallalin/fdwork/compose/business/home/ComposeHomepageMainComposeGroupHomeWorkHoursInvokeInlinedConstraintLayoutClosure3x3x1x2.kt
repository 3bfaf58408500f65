/*
 * Consumes constraint sets from the channel and animates between two slots, start and end. The
 * pageDirection value picks which slot counts as current. When it is 1, start is current, so the
 * new set goes into end, progress animates to 1, and the direction flips to 0. When it is 0, the
 * roles are reversed and progress animates to 0. The listener runs once after each animation
 * completes.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ComposeHomepageMainComposeGroupHomeWorkHoursInvokeInlinedConstraintLayoutClosure3x3x1x2(
    private val updateChannel: Channel<ConstraintSet>,
    private val pageDirection: MutableIntState,
    private val animatedProgress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraintSet: MutableState<ConstraintSet>,
    private val endConstraintSet: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (update in updateChannel) {
            // Skip to the most recent pending constraint set, if any
            val latest = updateChannel.tryReceive().getOrNull() ?: update

            val cur = if (pageDirection.intValue == 1) startConstraintSet.value else endConstraintSet.value
            // A set equal to the current one is dropped without animating. The direction stays
            // unchanged and the listener is not called.
            if (latest == cur) continue

            if (pageDirection.intValue == 1) endConstraintSet.value = latest
            else startConstraintSet.value = latest

            // animateTo suspends until the animation ends, so the loop handles no further channel
            // element until then. Only after that do the flip and the listener run.
            animatedProgress.animateTo(pageDirection.intValue.toFloat(), animationSpec = animateChangesSpec)

            pageDirection.intValue = if (pageDirection.intValue == 1) 0 else 1

            finishedAnimationListener?.invoke()
        }
    }
}
