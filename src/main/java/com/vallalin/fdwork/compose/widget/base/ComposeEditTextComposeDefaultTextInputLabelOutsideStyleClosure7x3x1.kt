/*
 * Handles value changes by storing the new B_2 in text state, then giving its string a.c to
 * updateModelFlex.
 */
package com.vallalin.fdwork.compose.widget.base

import S.e0_2

import T0.B_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x3x1(
    private val updateModelFlex: (String) -> Unit,
    private val textValueDelegate: e0_2
) : (B_2) -> Unit {
    override fun invoke(it: B_2) {
        setTextValue(textValueDelegate, it)
        updateModelFlex(it.a.c)
    }
}
