/*
 * Shows the advanced search pre-check inside a column.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import com.vallalin.fdwork.view_model.BaseViewModel

internal val searchPreCheckAdvanceContent: @Composable () -> Unit = {
    Column {
        // The view model is not remembered, so a new one is built on every composition.
        ComposeSearchPreCheckAdvance(BaseViewModel(null))
    }
}
