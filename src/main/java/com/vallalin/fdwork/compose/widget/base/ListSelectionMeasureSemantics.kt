/*
 * Attaches the given Measurer2 as the semantics design-info provider; the file-wide suppressions
 * let it reach constraint layout members that are not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as B_2
import androidx.constraintlayout.compose.designInfoProvider

private fun SemanticsPropertyReceiver.ListSelectionMeasureSemantics(measurer: B_2) {
    designInfoProvider = measurer
}
