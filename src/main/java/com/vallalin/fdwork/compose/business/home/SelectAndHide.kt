/*
 * Click handler for a quick-apply cell: it records the function as selected, calls onHidden, then
 * navigates through navigateFromFlex with null as the second argument.
 */
package com.vallalin.fdwork.compose.business.home

import app.action.FlexNavigator.Companion.navigateFromFlex
import app.form.ComposeNavigator
import androidx.compose.runtime.MutableState
import com.vallalin.fdwork.model.compose.ModelFlex

internal class SelectAndHide(
    private val function: ModelFlex,
    private val onHidden: () -> Unit,
    private val vmNav: ComposeNavigator,
    private val selectedFun: MutableState<ModelFlex?>
) : () -> Unit {
    override fun invoke(){
        // The selection is stored first, so it is already set when onHidden and navigation run.
        selectedFun.value = function
        onHidden.invoke()
        vmNav.navigateFromFlex(function, null)
    }
}
