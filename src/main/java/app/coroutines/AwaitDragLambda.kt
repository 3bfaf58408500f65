/*
 * Waits for a press, clears owner.upDownDifference, then reads events in the Initial pass until
 * every pointer is up, and stores how far the first change moved from the press.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.pager.PagerState as BringIntoViewNode

suspend fun AwaitPointerEventScope.awaitDragLambda(owner: BringIntoViewNode) {
    val firstDown = awaitFirstDown(false, PointerEventPass.Initial)

    // Reset the offset when a new gesture starts.
    owner.upDownDifference = Offset.Zero

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.changes.all { it.changedToUp() }) {
            val change = event.changes[0]
            // A press at (10, 20) released at (40, 5) stores Offset(30, -15).
            owner.upDownDifference = change.position - firstDown.position
            break
        }
    }
}
