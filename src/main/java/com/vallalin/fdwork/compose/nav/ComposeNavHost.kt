/*
 * Hosts the app's navigation. A nav controller is remembered and wrapped in one ComposeNavigator
 * held in remembered state, and that navigator is handed to the caller's graph builder, which
 * NavHost runs starting at startKey. invokeNavHostContent makes the same call from untyped values,
 * casting the lambda and the state's value back to the builder and navigator types.
 */
package com.vallalin.fdwork.compose.nav

import app.form.ComposeNavigator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun ComposeBaseNavHost(
	startKey: String = "profile",
	content: NavGraphBuilder.(navigator: ComposeNavigator) -> Unit
) {
	val navController = rememberNavController()
	// remember lets recompositions reuse one navigator bound to this controller.
	val mNavigator by remember {
		mutableStateOf(
			ComposeNavigator(navController)
		)
	}
	// Background layer; the nav host is emitted beside it, not inside it
	Box(Modifier
		.fillMaxHeight(1f)
		.background(MaterialTheme.colorScheme.background)
	) {
	}
	// startKey must name a route that content declares, since NavHost needs its start destination
	// in the graph.
	NavHost(
		navController = navController,
		startDestination = startKey
	) { content(mNavigator) }
}

/** The nav host's graph: [content] with the page's navigator */
@Suppress("UNCHECKED_CAST")
fun invokeNavHostContent(content: Function2<*, *, *>, navigator: androidx.compose.runtime.MutableState<*>, builder: NavGraphBuilder) =
	(content as NavGraphBuilder.(ComposeNavigator) -> Unit)(builder, navigator.value as ComposeNavigator)
