package com.vallalin.fdwork.compose.business.home

import com.vallalin.fdwork.model.compose.ModelFlex
import app.action.FlexNavigator.Companion.navigateFromFlex
import app.form.ComposeNavigator

/**
 * Click action of a TODO item: navigates to the given item.
 */
internal class ComposeScreenHomeTODOComposeScreenHomeTODOListClosure3x1x1x1x1x1(
    internal val vmNav: ComposeNavigator?,
    internal val function: ModelFlex,
) : () -> Unit {

    override fun invoke() {
        // Called on a possibly null vmNav, with null passed as the second argument.
        vmNav.navigateFromFlex(function, null)
    }
}
