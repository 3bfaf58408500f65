/*
 * Ignores its scope and sets the form view model's saving value to false, the opposite of what
 * Closure3x1x2x2 writes.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

internal class ComposeKeywordsAddComposeKeywordsAddClosure4x1x1(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.saving.set(false)
    }
}
