package com.vallalin.fdwork.compose.widget.base

import N.P5
import kotlinx.coroutines.CoroutineScope as E_2
import X4.X_2

internal class ComposeSearchComposeBaseSearchStartHiddenClosure2(
    private val scope: E_2,
    private val sheetState: P5,
    private val onHidden: () -> Unit,
) : () -> () -> X_2 {

    override fun invoke(): () -> X_2 {
        return HideAndNotifyCallable(scope, sheetState, onHidden)
    }
}
