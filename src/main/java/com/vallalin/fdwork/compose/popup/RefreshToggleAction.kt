package com.vallalin.fdwork.compose.popup

import runtime.MutableValueState

internal class RefreshToggleAction(
    private val refreshFlag: MutableValueState
) : Function0<Unit>
{
    override fun invoke()
    {
        refreshFlag.setRefreshFlag(!refreshFlag.getRefreshFlag())
    }
}
