/*
 * Click handler that offers one fixed constraint set to a channel without suspending; if the
 * channel is full or closed, the set is not delivered.
 */
package com.vallalin.fdwork.compose.popup

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ComposePopupSortingClosure(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
