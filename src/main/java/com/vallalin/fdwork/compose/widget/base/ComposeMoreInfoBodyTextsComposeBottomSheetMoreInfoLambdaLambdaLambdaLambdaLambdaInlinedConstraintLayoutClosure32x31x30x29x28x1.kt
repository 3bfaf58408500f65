/*
 * Offers the held constraint set to the channel when invoked. trySend never suspends, so a full or
 * closed channel only fails the send.
 */
package com.vallalin.fdwork.compose.widget.base

class ComposeMoreInfoBodyTextsComposeBottomSheetMoreInfoLambdaLambdaLambdaLambdaLambdaInlinedConstraintLayoutClosure32x31x30x29x28x1(
    private val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.ConstraintSet>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet,
) : () -> Unit {
    override fun invoke() { channel.trySend(constraintSet) }
}
