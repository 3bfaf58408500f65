/*
 * Emits a focus-clearing check button, shown only while hasFocus is true, followed by an increase
 * button that calls updateTimestamp with 1. Both buttons share the fixed enabled flag and size 35.
 */
package com.vallalin.fdwork.compose.widget.timesheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton

internal class ComposeTimeSheetDurationComposeTimeSheetDurationClosure6(
    private val updateTimestamp: (Int) -> Unit,
    private val hasFocus: MutableState<Boolean>,
    private val enabled: Boolean,
    private val focusManager: FocusManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // hasFocus is only read here, never written. Whatever updates it elsewhere decides when
        // the check button animates in or out.
        AnimatedVisibility(
            visible = hasFocus.value
        ) {
            // Widget button for removing focus status
            ComposeBoxButton(
                enabled = enabled,
                res = R.drawable.ic_checked,
                size = 35,
                onClick = {
                    focusManager.clearFocus()
                }
            )
        }

        // Unlike the decrease button, this button is always shown and is limited only by enabled,
        // with no separate state.
        ComposeBoxButton(
            enabled = enabled,
            res = R.drawable.ic_increase,
            size = 35,
            onClick = {
                updateTimestamp.invoke(1)
            }
        )
    }
}
