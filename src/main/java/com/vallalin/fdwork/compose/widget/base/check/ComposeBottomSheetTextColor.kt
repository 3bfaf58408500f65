/*
 * Chooses the text color on each call, reading the shared checked state at that moment, so the
 * color follows later state changes.
 */
package com.vallalin.fdwork.compose.widget.base.check

import com.vallalin.fdwork.compose.widget.base.BoolState as o0_2
import androidx.compose.ui.graphics.Color

internal class ComposeBottomSheetTextColor(
    private val enabled: Boolean,
    private val colorChecked: Color,
    private val colorEnabled: Color,
    private val colorDisabled: Color,
    private val checkStatus: o0_2,
) : () -> Color {
    override fun invoke(): Color {
        // Disabled takes priority over checked: with enabled false, colorDisabled is returned even
        // when the state is checked.
        return if (enabled) {
            if (isBottomSheetChecked(status = checkStatus)) {
                colorChecked
            } else {
                colorEnabled
            }
        } else {
            colorDisabled
        }
    }
}
