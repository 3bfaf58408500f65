package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import constraintlayout.Measurer
import constraintlayout.designInfoProvider

class ComposeUploadBtnComposeUploadBottomSheetInvokeInlinedConstraintLayoutClosure4x5(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
