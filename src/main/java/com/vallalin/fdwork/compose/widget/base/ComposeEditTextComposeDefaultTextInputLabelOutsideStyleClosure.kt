/*
 * Supplies a parameter factory for Koin; each call returns a new holder built by parametersOf with
 * one null value.
 */
package com.vallalin.fdwork.compose.widget.base

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(null)
    }
}
