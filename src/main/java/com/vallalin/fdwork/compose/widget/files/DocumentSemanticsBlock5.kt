/*
 * Assigns the held measurer as the receiver's designInfoProvider each time the semantics block
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.constraintlayout.compose.DesignInfoProvider as B_2
import androidx.constraintlayout.compose.designInfoProvider

import kotlin.Unit

/**
 * Holds only the provider, so every invoke assigns the same instance.
 */
class DocumentSemanticsBlock5(
    private val measurer: B_2,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
