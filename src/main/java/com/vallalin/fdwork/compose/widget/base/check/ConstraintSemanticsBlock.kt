/*
 * Returns a semantics block that sets the measurer as designInfoProvider; the suppressions allow
 * access to the internal constraint layout members imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

private fun constraintSemanticsBlock(measurer: ConstraintMeasurer) : (SemanticsPropertyReceiver.() -> Unit) = {
    this.designInfoProvider = measurer
}
