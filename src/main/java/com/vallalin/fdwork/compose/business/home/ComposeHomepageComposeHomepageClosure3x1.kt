/*
 * Composable slot content that renders DrawerHomeMy with the navigator, scaffold view model,
 * drawer state and coroutine scope captured at construction; a null navigator is passed through
 * unchanged.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.runtime.Composable
import app.form.ComposeNavigator
import com.vallalin.fdwork.view_model.BaseViewModel

internal class ComposeHomepageComposeHomepageClosure3x1(
    private val vmNav: ComposeNavigator?,
    private val vmScaffold: BaseViewModel,
    private val drawerState: androidx.compose.material3.DrawerState,
    private val scope: kotlinx.coroutines.CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawerHomeMy(
            vmNav = vmNav,
            vmScaffold = vmScaffold,
            drawerState = drawerState,
            scope = scope
        )
    }
}
