/*
 * Stateless factory object whose every invocation returns a new MutableState<Boolean> starting at
 * false.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as o0_2

object ComposeSearchComposeBaseSearchActiveClosure2x1 : () -> o0_2<Boolean> {
    override fun invoke(): o0_2<Boolean> = mutableStateOf(false)
}
