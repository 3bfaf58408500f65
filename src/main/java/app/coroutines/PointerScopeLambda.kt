/*
 * Runs the gesture loop inside coroutineScope, suspending until it ends and passing any failure to
 * the caller.
 */
package app.coroutines

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.pager.PagerState as BringIntoViewNode

suspend fun pointerScopeLambda(scope: PointerInputScope, owner: BringIntoViewNode): Unit {
    coroutineScope { pointerInputScopeLambda(scope, owner) }
}
