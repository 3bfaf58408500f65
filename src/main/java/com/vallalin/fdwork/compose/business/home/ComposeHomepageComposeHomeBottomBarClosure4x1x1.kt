package com.vallalin.fdwork.compose.business.home

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import navigation.BottomNavDestination

internal class ComposeHomepageComposeHomeBottomBarClosure4x1x1(
    private val navController: NavHostController,
    private val bottomNavDest: List<BottomNavDestination>,
    private val onNavSelected: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call adds another listener to navController. On duplicate routes the first entry's
     * label wins, and unmatched routes report nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the label of the bottom bar entry whose route the nav host moved to
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNavDest.firstOrNull { it.route == destination.route }?.label?.let { label ->
                onNavSelected(label)
            }
        }
    }
}
