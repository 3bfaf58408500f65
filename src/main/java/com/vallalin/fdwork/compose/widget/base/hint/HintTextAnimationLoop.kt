package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import androidx.constraintlayout.compose.ConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Animates between the start and end constraint sets whenever a new one arrives on the channel.
 */
suspend fun runHintTextAnimation(
	channel: Channel<ConstraintSet>,
	direction: MutableIntState,
	progress: Animatable<Float, AnimationVector1D>,
	animateChangesSpec: AnimationSpec<Float>,
	finishedAnimationListener: (() -> Unit)?,
	startConstraint: MutableState<ConstraintSet>,
	endConstraint: MutableState<ConstraintSet>
) {
	// Runs until the channel is closed. Messages are handled one at a time, each after the
	// previous animation finishes.
	for (message in channel) {
		var constraintSet = message

		// if there is an intermediate message, we want to compose the final message anyway
		constraintSet = channel.tryReceive().getOrNull() ?: constraintSet

		// With direction 1 progress heads to 1, so the start set is the one on screen; a set equal
		// to it needs no animation.
		val outgoingConstraint = if (direction.intValue == 1) startConstraint.value else endConstraint.value

		if (constraintSet != outgoingConstraint) {
			// The new set goes into the slot that progress is moving toward.
			if (direction.intValue == 1) {
				endConstraint.value = constraintSet
			} else {
				startConstraint.value = constraintSet
			}

			val target = direction.intValue.toFloat()

			// If this is cancelled mid-way, the direction is not flipped and the listener is not
			// called.
			progress.animateTo(
				targetValue = target,
				animationSpec = animateChangesSpec
			)

			// Flipping makes the next change animate back the other way.
			direction.intValue = if (direction.intValue == 1) 0 else 1

			finishedAnimationListener?.invoke()
		}
	}
}
