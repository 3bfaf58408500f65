/*
 * Suspending callable that, when run, scrolls the element tied to the given BringIntoViewRequester
 * into view; the file-wide opt-in covers that experimental API.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

class ComposeUploadFilesComposeUploadFilesClosure4x1x1 (
    private val bringIntoViewRequester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bringIntoViewRequester.bringIntoView()
    }
}
