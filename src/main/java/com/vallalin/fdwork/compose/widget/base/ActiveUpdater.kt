/*
 * Forwards each Boolean it receives, unchanged, to accessComposeBaseSearchLambda3 on the shared
 * active state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

internal class ActiveUpdater(
    private val activeDelegate: o0_2<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        activeDelegate.accessComposeBaseSearchLambda3(value)
    }
}
