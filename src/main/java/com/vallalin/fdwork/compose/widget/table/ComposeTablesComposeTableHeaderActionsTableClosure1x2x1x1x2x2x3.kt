/*
 * Suspending callback that, when run in a coroutine scope, answers the held confirm request by
 * calling proceed with true.
 */
package com.vallalin.fdwork.compose.widget.table

import confirm.ConfirmRequest
import kotlinx.coroutines.CoroutineScope

internal class ComposeTablesComposeTableHeaderActionsTableClosure1x2x1x1x2x2x3(
    private val listener: ConfirmRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listener.proceed(true)
    }
}
