package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Consumes every pointer down, so the touches never reach what lies below
internal class ComposeSearchPreCheckComposeSearchPreCheckClosure4x1x1 : suspend AwaitPointerEventScope.() -> Unit {

    override suspend fun invoke(scope: AwaitPointerEventScope) {
        while (true) {
            // requireUnconsumed = false also catches downs already consumed, and the loop runs
            // until its coroutine is cancelled.
            scope.awaitFirstDown(requireUnconsumed = false).consume()
        }
    }
}
