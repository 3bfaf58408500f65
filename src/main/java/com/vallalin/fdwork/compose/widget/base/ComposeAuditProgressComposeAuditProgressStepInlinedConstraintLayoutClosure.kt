/*
 * Callback that offers a constraint set to the channel with the non-suspending trySend. The result
 * is ignored, so a value the channel refuses is lost.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ComposeAuditProgressComposeAuditProgressStepInlinedConstraintLayoutClosure(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet : ConstraintSet,
) : () -> Unit
{
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
