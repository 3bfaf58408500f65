/*
 * Forwards each Boolean it receives to accessComposeBaseSearchLambda3 on the shared active state,
 * exactly as ActiveUpdater does.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

internal class ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x2(
    private val activeDelegate: o0_2<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(__val: Boolean) {
        activeDelegate.accessComposeBaseSearchLambda3(__val)
    }
}
