/*
 * Passes each Boolean it receives unchanged to refreshData, as a Function1.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlin.jvm.functions.Function1

internal class RefreshCallback(
    private val refreshData: (Boolean) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        return refreshData(boolean)
    }
}
