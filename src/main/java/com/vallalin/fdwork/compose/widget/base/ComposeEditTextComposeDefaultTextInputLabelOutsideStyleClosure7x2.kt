/*
 * Handles focus changes by passing focusState.a() to onFocusChanged and, when b() is true, asking
 * bringIntoViewRequester through coroutineScope.
 */
package com.vallalin.fdwork.compose.widget.base

import D.b_2

import N5.G_2
import N5.K_2

import k0.t_2
import k0.v_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x2(
    private val onFocusChanged: (Boolean) -> Unit,
    private val coroutineScope: G_2,
    private val bringIntoViewRequester: b_2
) : (t_2) -> Unit {

    override fun invoke(it: t_2) {
        // Any t_2 that is not a v_2 throws ClassCastException here.
        val focusState = it as v_2
        onFocusChanged(focusState.a())
        if (focusState.b()) {
            K_2.i(coroutineScope) {
                bringIntoViewRequester.a()
            }
        }
    }
}
