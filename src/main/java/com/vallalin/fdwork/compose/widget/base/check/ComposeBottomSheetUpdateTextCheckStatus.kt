/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.vallalin.fdwork.compose.widget.base.check

internal object ComposeBottomSheetUpdateTextCheckStatus : () -> Unit {
    override fun invoke() {}
}
