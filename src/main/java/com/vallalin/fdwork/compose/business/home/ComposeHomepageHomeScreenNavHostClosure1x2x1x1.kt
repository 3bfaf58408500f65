/*
 * Adapts the navigation destination signature, (AnimatedContentScope, NavBackStackEntry), to
 * ComposeScreenHomeMain by forwarding the two stored view models. The animation scope and the
 * back-stack entry are ignored, so route arguments never reach the screen.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.vallalin.fdwork.view_model.BaseViewModel
import app.form.ComposeNavigator

internal class ComposeHomepageHomeScreenNavHostClosure1x2x1x1(
    private val vmNav: ComposeNavigator,
    private val vmScaffold: BaseViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        ComposeScreenHomeMain(vmNav, vmScaffold)
    }
}
