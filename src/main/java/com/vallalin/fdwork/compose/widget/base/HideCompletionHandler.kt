/*
 * Runs when the hide job ends, whether normally, by cancellation or by failure, and calls onHidden
 * only if the sheet is no longer visible.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as P5

@OptIn(ExperimentalMaterial3Api::class)
internal class HideCompletionHandler(
    private val sheetState: P5,
    private val onHidden: () -> Unit,
) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        if (!sheetState.isVisible) onHidden()
    }
}
