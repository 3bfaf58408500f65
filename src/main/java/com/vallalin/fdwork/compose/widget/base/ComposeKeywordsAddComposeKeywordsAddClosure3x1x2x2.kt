/*
 * Ignores its scope and marks the form view model as saving by setting its saving value to true.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

internal class ComposeKeywordsAddComposeKeywordsAddClosure3x1x2x2(
    private val vmSelector: FormViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.saving.set(true)
    }
}
