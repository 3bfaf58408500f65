package com.vallalin.fdwork.compose.widget.base.hint

import androidx.constraintlayout.compose.ConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Hands a new constraint set to the layout's constraint channel.
 */
class HintTextSetConstraints(
	private val channel: Channel<ConstraintSet>,
	private val constraintSet: ConstraintSet
) : Function0<Unit> {
	override fun invoke() {
		// Does not suspend. If the channel is full or closed, the set is dropped without notice.
		channel.trySend(constraintSet)
	}
}
