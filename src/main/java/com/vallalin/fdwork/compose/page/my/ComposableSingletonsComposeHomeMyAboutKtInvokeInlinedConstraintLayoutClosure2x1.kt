/*
 * Producer half of a constraint-set channel: each call offers the captured set without suspending.
 */
package com.vallalin.fdwork.compose.page.my

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 将当前约束集发送到通道。
 */
class ComposableSingletonsComposeHomeMyAboutKtInvokeInlinedConstraintLayoutClosure2x1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {
    override fun invoke() {
        // The trySend result is ignored, so a send that fails is dropped.
        channel.trySend(constraintSet)
    }
}
