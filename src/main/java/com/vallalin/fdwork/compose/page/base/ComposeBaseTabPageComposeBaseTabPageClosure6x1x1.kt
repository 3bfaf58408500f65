/*
 * Wraps the refresh callback as a suspend block that ignores its scope and always passes true as
 * isRefresh.
 */
package com.vallalin.fdwork.compose.page.base

import kotlinx.coroutines.CoroutineScope

internal class ComposeBaseTabPageComposeBaseTabPageClosure6x1x1(
    private val refreshData: (isRefresh: Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        refreshData(true)
    }
}
