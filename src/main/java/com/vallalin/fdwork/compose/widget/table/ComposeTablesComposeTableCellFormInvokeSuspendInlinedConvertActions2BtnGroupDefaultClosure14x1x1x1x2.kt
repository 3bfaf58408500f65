package com.vallalin.fdwork.compose.widget.table

import androidx.compose.runtime.MutableIntState as u0_2
import kotlinx.coroutines.CoroutineScope as E_2
import X4.O_2
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.initKeyExpand
import com.vallalin.fdwork.view_model.BaseViewModel
import logging.Logger
import z.D_2

class ComposeTablesComposeTableCellFormInvokeSuspendInlinedConvertActions2BtnGroupDefaultClosure14x1x1x1x2(
    private val viewModel: BaseViewModel?,
    private val tableModel: ModelFlex?,
    private val listState: D_2
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        O_2.a(1000L)
        val def = viewModel?.findExpandIndex(tableModel.initKeyExpand()) ?: return

        Logger.log("scroll to position ================== $def")

        // Keep scrolling until the list's position index equals the target.
        while ((listState.d.b as u0_2).i() != def) {
            D_2.f(listState, def)
            O_2.a(100L)
        }
    }
}
