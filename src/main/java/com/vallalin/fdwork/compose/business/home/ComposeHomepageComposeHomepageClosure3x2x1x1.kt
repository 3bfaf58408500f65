/*
 * The block has the shape of a coroutine-scope effect body but ignores its scope. When vmNav is
 * null, nothing is registered.
 */
package com.vallalin.fdwork.compose.business.home

import app.form.ComposeNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the drawer toggle as the navigator's home handler.
 */
internal class ComposeHomepageComposeHomepageClosure3x2x1x1(
    private val vmNav: ComposeNavigator?,
    private val toggleDrawer: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vmNav?.homeHandler = {
            toggleDrawer()
        }
    }
}
