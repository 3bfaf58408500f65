/*
 * Suspend function object that ignores its scope and stores the captured split flag in the form
 * model's dismissed value.
 */
package com.vallalin.fdwork.compose.widget.base

import kotlinx.coroutines.CoroutineScope
import app.usecase.FormViewModel

internal class ComposeKeywordsAddComposeKeywordsAddClosure1x1x1(
    private val vmSelector: FormViewModel,
    private val split: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmSelector.dismissed.set(split)
    }
}
