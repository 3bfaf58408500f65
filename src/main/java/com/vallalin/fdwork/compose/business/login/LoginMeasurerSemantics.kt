package com.vallalin.fdwork.compose.business.login

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import g0.ConstraintMeasurer
import g0.ConstraintSemantics

internal class LoginMeasurerSemantics(private val measurer: ConstraintMeasurer) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ConstraintSemantics.setMeasurer(receiver, measurer)
    }
}
