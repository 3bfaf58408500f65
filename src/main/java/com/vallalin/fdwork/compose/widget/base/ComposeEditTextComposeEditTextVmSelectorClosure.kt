/*
 * Supplies a Koin ParametersHolder built from one null argument on each call.
 */
package com.vallalin.fdwork.compose.widget.base

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ComposeEditTextComposeEditTextVmSelectorClosure : () -> ParametersHolder {
    override fun invoke() = parametersOf(null)
}
