/*
 * Runs awaitDragLambda once for each gesture on the scope until cancelled, so every new gesture
 * resets upDownDifference and records it again.
 */
package app.coroutines

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.pager.PagerState as BringIntoViewNode

suspend fun pointerInputScopeLambda(scope: PointerInputScope, owner: BringIntoViewNode): Unit {
    scope.awaitEachGesture { awaitDragLambda(owner) }
}
