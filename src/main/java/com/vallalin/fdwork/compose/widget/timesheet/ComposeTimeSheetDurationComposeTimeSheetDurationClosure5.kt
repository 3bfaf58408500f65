package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton
import scope.ButtonScope

internal class ComposeTimeSheetDurationComposeTimeSheetDurationClosure5(
    private val enabled: Boolean,
    private val updateTimestamp: (Int) -> Unit,
    private val decreaseEnabled: State<Boolean>,
) : @Composable ButtonScope.() -> Unit {
    @Composable
    override fun invoke(scope: ButtonScope) {
        ComposeBoxButton(
            background = decreaseEnabled.value && enabled,
            icon = R.drawable.ic_decrease,
            size = 35,
            onclick = {
                updateTimestamp.invoke(-1)
            }
        )
    }
}
