/*
 * Wraps searchContent, adding bits to the changed flags from a check on scope, and then decides
 * whether to call it.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import R.r_2

import y.C_2

internal class ComposeSearchComposeSearchInlinedComposeBaseSearchClosure1x3(
    private val searchContent: (C_2, n_2, Int) -> Unit,
) : (C_2, n_2, Int) -> Unit {
    override fun invoke(
        scope: C_2,
        composer: n_2,
        changed: Int
    ) {
        var dirty = changed
        // Example: changed 0 with g(scope) false gives dirty 2; 2 and 0x13 is 2, not 0x12, so
        // searchContent runs with 2 and 0xe, which is 2.
        if (changed and 0x6 == 0) dirty = dirty or if ((composer as r_2).g(scope)) 0x4 else 0x2
        if (dirty and 0x13 == 0x12 && (composer as r_2).D()) {
            composer.R()
        } else {
            searchContent.invoke(scope, composer, dirty and 0xe)
        }
    }
}
