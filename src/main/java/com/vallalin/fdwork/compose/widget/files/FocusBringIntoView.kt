/*
 * Scrolls a field into view as it gains focus. A focused state launches
 * ComposeUploadFilesComposeUploadFilesClosure5x2x1x1 with the requester in the given scope; an
 * unfocused state does nothing.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A focused field scrolls into view */
@OptIn(ExperimentalFoundationApi::class)
fun onFocusBringIntoView(scope: CoroutineScope, requester: BringIntoViewRequester, focusState: FocusState) {
    if (focusState.isFocused) {
        scope.launch(block = ComposeUploadFilesComposeUploadFilesClosure5x2x1x1(requester))
    }
}
