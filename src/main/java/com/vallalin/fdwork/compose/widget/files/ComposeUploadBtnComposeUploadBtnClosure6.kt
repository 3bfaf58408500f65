/*
 * Column-scoped content that passes its captured upload settings to ComposeUploadBottomSheet. The
 * scope argument is not used.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.runtime.Composable
import com.vallalin.fdwork.model.compose.ModelAlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope as C_2

internal class ComposeUploadBtnComposeUploadBtnClosure6(
    private val files: List<Map<String, Any>>,
    private val singleUpload: Boolean,
    private val mimeTypes: Array<String>,
    private val onStartUpload: () -> Unit,
    private val modelAlertDialogDelegate: MutableState<ModelAlertDialog?>,
    private val visUploadDelegate: MutableState<Boolean>
) : @Composable (C_2) -> Unit {
    @Composable
    override fun invoke(scope: C_2) {
        // Reading modelAlertDialogDelegate.value during composition makes this recompose when the
        // dialog changes. The hide callback clears visUploadDelegate, and onStartUpload is passed
        // through unchanged.
        ComposeUploadBottomSheet(
            files,
            singleUpload,
            mimeTypes,
            modelAlertDialogDelegate.value,
            { visUploadDelegate.value = false },
            onStartUpload
        )
    }
}
