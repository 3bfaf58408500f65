/*
 * A suspend block that replaces the contents of currentChips with selectionChips. The coroutine
 * scope argument is unused.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope

// 刷新数据
internal class ComposeChipsComposeSelectionChipsGroupClosure2x1<T>(
    private val currentChips: MutableList<T>,
    private val selectionChips: List<T>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is cleared first, so a null or empty selectionChips leaves currentChips empty.
        currentChips.clear()
        // 判断传入列表是否为空
        if (!selectionChips.isNullOrEmpty()) {
            currentChips.addAll(selectionChips)
        }
    }
}
