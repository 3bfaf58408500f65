/*
 * Consumes constraint sets from a channel and animates between two slots. Direction 1 means the
 * start slot is on screen, so a new set goes into the end slot and progress animates to 1;
 * direction 0 mirrors this, filling start and animating to 0. Each finished animation flips the
 * direction and calls the optional listener.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * 逐个接收约束集（优先取通道中最新的一个），并在起止约束之间做动画切换。
 */
class ComposableSingletonsComposeHomeMyAboutKtInvokeInlinedConstraintLayoutClosure2x2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet?>,
    private val endConstraint: MutableState<ConstraintSet?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until a set arrives; the loop ends only when the channel is closed.
        for (temp in channel) {
            var set = temp

            // Prefers one newer queued set so a burst skips an intermediate layout; at most one
            // extra element is taken per turn.
            val received = channel.tryReceive().getOrNull()
            if (received != null)
                set = received

            val masterSet = if (direction.intValue == 1) {
                startConstraint.value
            } else {
                endConstraint.value
            }

            val finalSet = set

            // A set equal to the one already shown is dropped without animating.
            if (masterSet != finalSet) {
                if (direction.intValue == 1) {
                    endConstraint.value = finalSet
                } else {
                    startConstraint.value = finalSet
                }

                // Suspends until progress reaches the target, so sets arriving meanwhile wait in
                // the channel.
                progress.animateTo(
                    direction.intValue.toFloat(),
                    animationSpec = animateChangesSpec,
                )
                direction.intValue =
                    if (direction.intValue == 1) {
                        0
                    } else {
                        1
                    }
                finishedAnimationListener?.invoke()
            }
        }
    }
}
