/*
 * Publishes the given DesignInfoProvider (aliased ConstraintMeasurer) on the semantics receiver as
 * designInfoProvider. The suppressions at file level permit references the compiler would
 * otherwise treat as inaccessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.constraintlayout.compose.DesignInfoProvider as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class CheckBoxGroupSemantics2(
    private val measurer: ConstraintMeasurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.designInfoProvider = measurer
    }
}
