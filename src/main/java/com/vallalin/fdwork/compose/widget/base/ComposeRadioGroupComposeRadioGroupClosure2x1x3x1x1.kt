/*
 * Suspend block that replaces the form view model's selection with this one element and its id;
 * the coroutine scope it receives goes unused.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

internal class ComposeRadioGroupComposeRadioGroupClosure2x1x3x1x1(
    private val vmSelector: FormViewModel,
    private val selectedElement: Any,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vmSelector.setSelection(mutableSetOf(selectedElement), mutableSetOf(id))
    }
}
