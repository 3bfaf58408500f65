/*
 * Suspend callback that replaces the form view model's selection with one item and the text of one
 * result.
 */
package com.vallalin.fdwork.compose.widget.handler

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

/**
 * 选中状态更新
 */
internal class SelectionHandlerRememberSelectionClosure8x1x1x1x1x2x3x1(
    private val vmSelector: FormViewModel,
    private val item: Any?,
    private val result: Any
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both sets hold a single element, and the result is stored through toString, so a number
        // 5 becomes "5".
        vmSelector.setSelection(mutableSetOf(item), mutableSetOf(result.toString()))
    }
}
