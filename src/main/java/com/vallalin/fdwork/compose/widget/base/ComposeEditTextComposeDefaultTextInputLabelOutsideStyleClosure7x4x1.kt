/*
 * Stores each I_2 layout result into the cache state through setCacheTextLayout.
 */
package com.vallalin.fdwork.compose.widget.base

import N0.I_2

import S.e0_2

internal class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure7x4x1(
    private val cacheTextLayoutDelegate: e0_2
) : (I_2) -> Unit {

    override fun invoke(result: I_2) {
        setCacheTextLayout(cacheTextLayoutDelegate, result)
    }
}
