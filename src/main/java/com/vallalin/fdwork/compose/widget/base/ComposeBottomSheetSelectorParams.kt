/*
 * Koin parameter factory that wraps the given Context in a fresh ParametersHolder each time it is
 * invoked, for view model injection.
 */
package com.vallalin.fdwork.compose.widget.base

import android.content.Context
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ComposeBottomSheetSelectorParams(
    private val context: Context
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(context)
    }
}
