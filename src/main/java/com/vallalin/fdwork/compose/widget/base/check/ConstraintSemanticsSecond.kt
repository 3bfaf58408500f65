/*
 * Semantics block that sets the node's designInfoProvider to the supplied Measurer; the suppressed
 * visibility checks allow reaching these library-internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintSemanticsSecond(
    private val measurer:Measurer
):(SemanticsPropertyReceiver)->Unit {
    override fun invoke(semanticsPropertyReceiver:SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
