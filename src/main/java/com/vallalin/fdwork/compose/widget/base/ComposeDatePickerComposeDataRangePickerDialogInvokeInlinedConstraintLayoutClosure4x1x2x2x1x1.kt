/*
 * Offers one fixed constraint set to a channel whenever it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.channels.Channel
import androidx.constraintlayout.compose.ConstraintSet

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
): () -> Unit {
    override fun invoke() {
        // trySend does not suspend and its result is dropped, so a refused send goes unnoticed.
        channel.trySend(constraintSet)
    }
}
