/*
 * Measure predicate that returns true for every scope and pair of constraints, ignoring all its
 * arguments.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object ComposeEditTextComposeSelectionTextFieldOriginStyleClosure2x1 : (MeasureScope, Constraints, Constraints) -> Boolean {
    override fun invoke(p1: MeasureScope, p2: Constraints, p3: Constraints) = true
}
