/*
 * Suspend callback that, each time it runs, first calls setLoading with false and then sets the
 * view model's loading value to true.
 */
package com.vallalin.fdwork.compose.widget.handler

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

/**
 * 加载状态管理
 */
internal class SelectionHandlerRememberSelectionClosure7x1x1x1x4(private val vmSelector: FormViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.setLoading(false)
        vmSelector.loading.setValue(true)
    }
}
