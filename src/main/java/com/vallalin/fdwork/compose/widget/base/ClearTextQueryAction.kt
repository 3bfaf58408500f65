/*
 * Takes no input and passes an empty string to accessComposeSearchLambda19 on the shared query
 * state.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState as o0_2

internal class ClearTextQueryAction(
    private val textQueryDelegate: o0_2<String>,
) : () -> Unit {

    override fun invoke() {
        textQueryDelegate.accessComposeSearchLambda19("")
    }
}
