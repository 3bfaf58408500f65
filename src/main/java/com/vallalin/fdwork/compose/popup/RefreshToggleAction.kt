/*
 * Toggles the refresh flag on each call, so two calls return it to its starting value.
 */
package com.vallalin.fdwork.compose.popup

import androidx.compose.runtime.MutableState as MutableValueState

internal class RefreshToggleAction(
    private val refreshFlag: MutableValueState<Boolean>
) : Function0<Unit>
{
    override fun invoke()
    {
        refreshFlag.value = !refreshFlag.value
    }
}
