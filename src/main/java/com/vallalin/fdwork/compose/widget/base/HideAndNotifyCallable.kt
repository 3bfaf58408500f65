package com.vallalin.fdwork.compose.widget.base

import N.P5
import kotlinx.coroutines.CoroutineScope as E_2
import X4.I_2
import X4.X_2

internal class HideAndNotifyCallable(
    private val scope: E_2,
    private val sheetState: P5,
    private val onHidden: () -> Unit,
) : () -> X_2 {

    override fun invoke(): X_2 {
        // Hides the sheet in a new coroutine and notifies once it is no longer visible
        return I_2.l(scope, null, {
                sheetState.c()
            }, 3)
            .d0(HideCompletionHandler(sheetState, onHidden))
    }
}
