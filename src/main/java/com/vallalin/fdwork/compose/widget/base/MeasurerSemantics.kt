/*
 * Stores a constraint layout measurer as the semantics design info provider; the file-level
 * suppression lets the code reach library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the layout's measurer to design tooling
private fun Modifier.measurerSemantics(
    measurer: Measurer,
): Modifier = this.semantics {
    designInfoProvider = measurer
}
