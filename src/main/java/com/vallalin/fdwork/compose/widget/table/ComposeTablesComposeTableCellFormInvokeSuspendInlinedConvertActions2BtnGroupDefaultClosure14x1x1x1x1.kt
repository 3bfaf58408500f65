/*
 * Suspend closure that asks the given BringIntoViewRequester to scroll its element into view. It
 * ignores the scope argument and does nothing when the requester is null.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.table

import androidx.compose.foundation.relocation.BringIntoViewRequester as b_2
import kotlinx.coroutines.CoroutineScope as E_2

class ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x1(
    private val bringIntoViewRequester: b_2?
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        bringIntoViewRequester?.bringIntoView()
    }
}
