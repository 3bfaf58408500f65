/*
 * Semantics block that sets designInfoProvider to the held measurer. The file-level suppressions
 * grant access to these non-public declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ComposeDatePickerComposeDataRangePickerDialogInvokeInlinedConstraintLayoutClosure4x1x2x2x1x7(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
