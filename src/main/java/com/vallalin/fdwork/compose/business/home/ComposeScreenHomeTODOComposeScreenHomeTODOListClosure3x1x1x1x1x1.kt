package com.vallalin.fdwork.compose.business.home

import com.vallalin.fdwork.model.compose.ModelFlex
import nav.NavViewModel
import route.navigateByFlex

/**
 * Click action of a TODO item: navigates to the given item.
 */
internal class ComposeScreenHomeTODOComposeScreenHomeTODOListClosure3x1x1x1x1x1(
    internal val vmNav: NavViewModel?,
    internal val function: ModelFlex,
) : () -> Unit {

    override fun invoke() {
        navigateByFlex(vmNav, function, null)
    }
}
