/*
 * Title row for the upload sheet. It shows placeholderKey, or keyTitle when placeholderKey is
 * null. Dismissing it sets visUploadDelegate to false, which hides whatever reads that flag.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.compose.widget.base.ComposeDragHandleTitle
import com.vallalin.fdwork.model.compose.ModelFlex
import androidx.compose.runtime.MutableState

internal class ComposeUploadBtnComposeUploadBtnClosure4 (
    private val model: ModelFlex,
    private val visUploadDelegate: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeDragHandleTitle(
            title = model.placeholderKey ?: model.keyTitle,
            onDismiss = { visUploadDelegate.value = false }
        )
    }
}
