/*
 * Installs long-press drag detection on a pointer input scope and wires start, movement, end and
 * cancel to the given callbacks. A shared boolean state marks a started drag: start sets it, and
 * end or cancel call onEnd only while it is set, then clear it. End and cancel run identical
 * steps, so a cancelled gesture finishes a drag just as a release does.
 */
package app.reorder.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.interaction.DragInteraction.Start as ReorderController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------
// DraggableSettleLambda — detects long-press drags and ends the drag when the
// gesture ends or is cancelled.
// ---------------------------------------------------------------------------

internal class DraggableSettleLambda(
    private val enabled: Boolean,
    private val dragBlock: (PointerInputChange, Offset) -> Unit,
    private val onDrag: (Offset) -> Unit,
    private val offsetState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val settlingState: MutableState<ReorderController?>,
    private val onEnd: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(arg: PointerInputScope) {
        // When disabled, no detector is installed, so this scope handles no drag gestures.
        if (!enabled) return
        // Sets the flag before forwarding the start position, so a later end or cancel knows a
        // drag began.
        val onStart: (Offset) -> Unit = { offset ->
            offsetState.value = true
            onDrag(offset)
        }
        val onDragEnd: () -> Unit = {
            val controller = settlingState.value
            if (controller != null) {
                // The launched coroutine only holds the controller; it does no further work.
                coroutineScope.launch { controller }
            }
            if (offsetState.value) {
                // Guarded by the flag, so onEnd runs at most once per started drag; a second end
                // or cancel finds the flag already cleared.
                onEnd()
            }

            offsetState.value = false
        }
        val onDragCancel: () -> Unit = {
            val controller = settlingState.value
            if (controller != null) {
                // The launched coroutine only holds the controller; it does no further work.
                coroutineScope.launch { controller }
            }
            if (offsetState.value) {
                onEnd()
            }

            offsetState.value = false
        }
        // dragBlock receives each pointer change with its movement delta, while onDrag is called
        // only once, with the start position.
        arg.detectDragGesturesAfterLongPress(
            onDragStart = onStart,
            onDragEnd = onDragEnd,
            onDragCancel = onDragCancel,
            onDrag = dragBlock,
        )
    }
}
