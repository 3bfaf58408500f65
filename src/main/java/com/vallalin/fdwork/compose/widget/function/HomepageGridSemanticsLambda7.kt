/*
 * Used as a semantics block, this stores the passed DesignInfoProvider in the node's
 * designInfoProvider property, in the same way as HomepageGridSemanticsLambda5.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.function

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider as B_2
import androidx.constraintlayout.compose.designInfoProvider

class HomepageGridSemanticsLambda7(
    private val measurer: B_2
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.designInfoProvider = measurer
    }
}
