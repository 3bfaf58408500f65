package com.vallalin.fdwork.compose.widget.table

import D.b_2
import kotlinx.coroutines.CoroutineScope as E_2

class ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x1(
    private val bringIntoViewRequester: b_2?
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        bringIntoViewRequester?.let { b_2.a(it) }
    }
}
