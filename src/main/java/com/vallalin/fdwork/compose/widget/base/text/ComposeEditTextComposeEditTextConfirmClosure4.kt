/*
 * Shows a check-mark box button inside an animated-visibility block. A click clears focus first
 * and then calls `onChecked`, so the check action always runs after the field has lost focus.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.button.ComposeBoxButton

internal class ComposeEditTextComposeEditTextConfirmClosure4(
    private val enabled: Boolean,
    private val clearFocus: () -> Unit,
    private val onChecked: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ComposeBoxButton(
            enabled = enabled,
            res = R.drawable.ic_checked,
            onClick = {
                clearFocus()
                onChecked()
            },
        )
    }
}
