/*
 * Sets the layout's designInfoProvider semantics property to the captured measurer. The
 * suppressions allow access to Measurer2 and designInfoProvider, which are otherwise not visible
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

/** Applies the measurer's semantics to the list selection layout. */
class ListSelectionSemantics(
    private val measurer: ConstraintMeasurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
