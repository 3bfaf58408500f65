/*
 * Draws the 35-size decrease button inside a row scope. A click calls updateTimestamp with -1.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import androidx.compose.foundation.layout.RowScope as ButtonScope

internal class ComposeTimeSheetDurationComposeTimeSheetDurationClosure5(
    private val enabled: Boolean,
    private val updateTimestamp: (Int) -> Unit,
    private val decreaseEnabled: State<Boolean>,
) : @Composable (ButtonScope) -> Unit {
    @Composable
    override fun invoke(scope: ButtonScope) {
        // The button is enabled only when both the decreaseEnabled state and the fixed enabled
        // flag are true. Reading decreaseEnabled.value here makes the button recompose when that
        // state changes.
        ComposeBoxButton(
            enabled = decreaseEnabled.value && enabled,
            res = R.drawable.ic_decrease,
            size = 35,
            onClick = {
                updateTimestamp.invoke(-1)
            }
        )
    }
}
