package app.coroutines

import androidx.compose.ui.input.pointer.PointerInputScope
import app.codec.u_2

suspend fun pointerInputScopeLambda(scope: PointerInputScope, owner: BringIntoViewNode): Unit {
    u_2.b(scope, { awaitDragLambda(owner) })
}
