/*
 * Supplies a new Compose mutable state holding the default query text each time it is invoked.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ComposeBottomSheetSelectorTextQuery(
    private val defaultTextQuery: String
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(defaultTextQuery)
    }
}
