/*
 * Holds one shared composable lambda that renders ComposeToolbarTimesheet with no arguments.
 */
package com.vallalin.fdwork.compose.widget.toolbar

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ComposeToolbarKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        ComposeToolbarTimesheet()
    }
}
