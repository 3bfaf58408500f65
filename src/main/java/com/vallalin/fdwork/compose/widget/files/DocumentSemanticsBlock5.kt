package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import g0.B_2
import g0.Y_2

import kotlin.Unit

class DocumentSemanticsBlock5(
    private val measurer: B_2,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        Y_2.a(semanticsPropertyReceiver, measurer)
    }
}
