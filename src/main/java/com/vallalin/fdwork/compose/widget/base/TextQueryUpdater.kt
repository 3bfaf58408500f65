/*
 * Forwards each string it receives, unchanged, to accessComposeSearchLambda19 on the shared query
 * state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

internal class TextQueryUpdater(
    private val textQueryDelegate: o0_2<String>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        textQueryDelegate.accessComposeSearchLambda19(it)
    }
}
