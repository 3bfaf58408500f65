/*
 * Builds a semantics block that sets the given constraint measurer as the design-info provider,
 * and the suppressions allow access to library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as ConstraintMeasurer
import androidx.constraintlayout.compose.designInfoProvider

internal fun ComposeListSelectionSemantics(measurer: ConstraintMeasurer): SemanticsPropertyReceiver.() -> Unit = {
    this.designInfoProvider = measurer
}
