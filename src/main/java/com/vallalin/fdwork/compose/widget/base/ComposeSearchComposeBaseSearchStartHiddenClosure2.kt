/*
 * Returns, on each call, a new HideAndNotifyCallable bound to the same scope, sheet state and
 * onHidden; nothing is launched until that returned function is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as P5
import kotlinx.coroutines.CoroutineScope as E_2
import kotlinx.coroutines.Job as X_2

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposeSearchComposeBaseSearchStartHiddenClosure2(
    private val scope: E_2,
    private val sheetState: P5,
    private val onHidden: () -> Unit,
) : () -> () -> X_2 {

    override fun invoke(): () -> X_2 {
        return HideAndNotifyCallable(scope, sheetState, onHidden)
    }
}
