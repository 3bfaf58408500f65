package app.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import v.O1

suspend fun AwaitPointerEventScope.awaitDragLambda(owner: BringIntoViewNode) {
    val firstDown = O1.b(this, false, PointerEventPass.Initial)

    // Reset the offset when a new gesture starts.
    owner.dragOffset.value = Offset.Zero

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.changes.all { it.changedToUp() }) {
            val change = event.changes[0]
            owner.dragOffset.value = change.position - firstDown.position
            break
        }
    }
}
