package app.request

import G.M0_2
import G.R0_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import app.codec.u_2

/**
 * Holds the scope and callback so pointer handling can start later from any coroutine.
 */
class PointerInputAwaiter(val scope: PointerInputScope, val callback: R0_2) {
    // Runs the pointer handling block for [callback] on [scope].
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        u_2.b(scope, M0_2(callback, null))
    }
}
