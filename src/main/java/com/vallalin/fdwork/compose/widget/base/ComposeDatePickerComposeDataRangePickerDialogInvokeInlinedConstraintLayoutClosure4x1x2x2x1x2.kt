package com.vallalin.fdwork.compose.widget.base

import R.MutableIntState
import R.MutableState
import X4.CoroutineScope
import Z4.Channel
import g0.ConstraintSet
import s.Animatable
import s.AnimationSpec
import s.AnimationVector1D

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
            val latestConstraint = channel.tryReceive().getOrNull() ?: constraintSet
            if (latestConstraint != if (direction.intValue == 1) startConstraint.value else endConstraint.value) {
                if (direction.intValue == 1) endConstraint.value = latestConstraint else startConstraint.value = latestConstraint
                progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
                direction.intValue = if (direction.intValue == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
