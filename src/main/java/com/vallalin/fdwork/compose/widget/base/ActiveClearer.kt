/*
 * Ignores the string it receives and always passes false to accessComposeBaseSearchLambda3 on the
 * active state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

internal class ActiveClearer(
    private val activeDelegate: o0_2<Boolean>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        activeDelegate.accessComposeBaseSearchLambda3(false)
    }
}
