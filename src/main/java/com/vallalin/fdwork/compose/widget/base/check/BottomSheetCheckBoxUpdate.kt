/*
 * Suspending callable that writes its fixed checked value into the shared checkStatus state and
 * then runs the text-status refresh.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class BottomSheetCheckBoxUpdate(
    private val checked: Boolean,
    private val updateTextCheckStatus: () -> Unit,
    private val checkStatus: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state is set first, so the refresh runs only after the new value is in place.
        checkStatus.value = checked
        updateTextCheckStatus()
    }
}
