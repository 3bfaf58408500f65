/*
 * Callback that accepts a checked value and does nothing with it.
 */
package com.vallalin.fdwork.compose.widget.base

internal object ComposeCircleCheckBoxNoOpLambda : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) = Unit
}
