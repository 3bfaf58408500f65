/*
 * A consumer loop that animates progress between two constraint sets whenever a new set arrives on
 * channel. direction picks the slot: when it is 1, startConstraint is current, the new set goes
 * into endConstraint and progress animates to 1. When it is 0, the roles swap and progress
 * animates to 0. After each animation, direction flips and the listener fires.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * 此流程
 *
 *      1. 检查约束状态，哪个有改变
 *
 *      2. 通知改变的那个的约束参数和原本的交换
 *
 *      3. 指定动画调度时间，和控制变量的数值范围
 *
 *      4. 更新新的约束状态
 */
internal class ComposeChipsComposeSelectionChipsInvokeInlinedConstraintLayoutClosure2x2(
    private val channel: Channel<androidx.constraintlayout.compose.ConstraintSet>,
    private val direction: MutableIntState,
    private val progress: Animatable<Float, *>,
    private val animateChangesSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<androidx.constraintlayout.compose.ConstraintSet>,
    private val endConstraint: MutableState<androidx.constraintlayout.compose.ConstraintSet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop runs until the channel is closed or the coroutine is cancelled.
        for (constraint in channel) {
            // If another set is already queued, it replaces the one just received, so a burst
            // skips one intermediate set per iteration.
            val setNew = (channel.tryReceive().getOrNull() ?: constraint)
            val currentSet = if (direction.intValue == 1) startConstraint.value else endConstraint.value

            // A set equal to the current one causes no animation, no flip and no listener call.
            if (setNew != currentSet) {
                if (direction.intValue == 1) {
                    endConstraint.value = setNew
                } else {
                    startConstraint.value = setNew
                }

                // animateTo suspends until the animation finishes, so sets sent meanwhile wait in
                // the channel.
                progress.animateTo(
                    targetValue = direction.intValue.toFloat(),
                    animationSpec = animateChangesSpec
                )

                // 反转
                direction.intValue = if (direction.intValue == 1) 0 else 1

                // 动画结束通知
                finishedAnimationListener?.invoke()
            }
        }
    }
}
