package com.vallalin.fdwork.compose.widget.base

import N.P5

internal class HideCompletionHandler(
    private val sheetState: P5,
    private val onHidden: () -> Unit,
) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        if (!sheetState.d()) onHidden()
    }
}
