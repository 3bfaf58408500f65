package app.coroutines

import androidx.compose.ui.input.pointer.PointerInputScope
import X4.F_2

suspend fun pointerScopeLambda(scope: PointerInputScope, owner: BringIntoViewNode): Unit {
    F_2.c({ pointerInputScopeLambda(scope, owner) })
}
