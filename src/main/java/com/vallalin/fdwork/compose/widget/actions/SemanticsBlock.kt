/*
 * Semantics callback that sets the measurer as the node's ConstraintLayout design-info provider.
 * The file's suppressions let it reach that property, which the library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.vallalin.fdwork.compose.widget.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2 as B_2
import androidx.constraintlayout.compose.designInfoProvider

internal class SemanticsBlock(private val measurer: B_2) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
