/*
 * Chooses the text color for a bottom-sheet checkbox and wraps it in w_2 when invoked. An enabled
 * box uses the checked or enabled color, depending on the check status read from the delegate. A
 * disabled box uses colorDisabled.
 */
package com.vallalin.fdwork.compose.widget.base

import S.e0_2

import m0.w_2

// This code is created by ComposeBottomSheetCheckBox

class ComposeBottomSheetCheckBoxTextColor(
    private val enabled: Boolean,
    private val colorChecked: Long,
    private val colorEnabled: Long,
    private val colorDisabled: Long,
    private val checkStatusDelegate: e0_2)
    : Function0<w_2> {

    override fun invoke(): w_2 {
        // Going through colorValue keeps the wrapped result equal to the raw Long.
        return w_2(colorValue())
    }

    fun colorValue(): Long {
        return when {
            enabled -> {
                // The status is read on every call, so enabled and checked gives colorChecked, and
                // enabled and unchecked gives colorEnabled.
                if (ComposeCheckBoxKt.`_access$ComposeBottomSheetCheckBox_8T5xrE0$lambda_1`(checkStatusDelegate)) colorChecked else colorEnabled
            }
            else -> colorDisabled
        }
    }
}
