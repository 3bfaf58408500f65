/*
 * Suspend block that asks the optional requester to bring its element into view. A null requester
 * makes it do nothing, and the scope argument is not used.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.relocation.BringIntoViewRequester

import kotlinx.coroutines.CoroutineScope

class ComposeTablesComposeTableHeaderInvokeLambdaLambdaInlinedConvertActions2BtnGroupDefaultClosure1x39x38x1x1(
    private val bringIntoViewRequester: BringIntoViewRequester?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bringIntoViewRequester?.bringIntoView()
    }
}
