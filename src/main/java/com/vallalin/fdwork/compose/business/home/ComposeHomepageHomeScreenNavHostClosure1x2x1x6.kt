/*
 * Adapts a navigation destination to ComposePageConfigJsonList with the fixed category
 * "/page/home/Finance", built by joining two literals, and with needRefreshDefault set to true.
 * Only vmNav is forwarded, and the animation scope and back-stack entry are ignored.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.vallalin.fdwork.compose.page.config.ComposePageConfigJsonList
import app.form.ComposeNavigator

internal class ComposeHomepageHomeScreenNavHostClosure1x2x1x6(
    private val vmNav: ComposeNavigator,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        ComposePageConfigJsonList(
            vmNav = vmNav,
            pageCategory = "/" + "page/home/Finance",
            needRefreshDefault = true
        )
    }
}
