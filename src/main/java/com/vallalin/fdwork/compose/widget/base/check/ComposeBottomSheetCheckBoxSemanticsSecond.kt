/*
 * Sets designInfoProvider on the semantics receiver to the given measurer. The body is the same as
 * ComposeBottomSheetCheckBoxSemantics, with no other properties touched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider as B_2
import androidx.constraintlayout.compose.designInfoProvider

class ComposeBottomSheetCheckBoxSemanticsSecond(private val measurer: B_2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
