@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.nav.compose

import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.compose.animation.AnimatedContentTransitionScope as EntryPair
// NavHost's transition scope over back stack entries; its destinations' kinds that carry transitions:
import androidx.navigation.compose.ComposeNavigator.Destination as ComposeDestination
import androidx.navigation.compose.ComposeNavGraphNavigator.ComposeNavGraph as DialogDestination

/**
 * Mode 0 maps a back stack entry to its id; any other mode walks the hierarchy of the
 * previous entry's destination and yields null.
 */
internal class EntryKeySelector(private val mode: Int) : (Any) -> Any? {
    /**
     * Mode 0 expects a back stack entry and every other mode expects the transition scope. Passing
     * the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        when (mode) {
            0 -> return (p1 as BackStackEntry).id
            else -> {
                val entryPair = p1 as EntryPair<BackStackEntry>
                // The initial destination must be a composable destination, or this cast throws.
                val previousDestination = entryPair.initialState.destination as ComposeDestination
                for (parent in previousDestination.hierarchy) {
                    when (parent) {
                        is ComposeDestination -> {}
                        is DialogDestination -> {}
                    }
                }
                return null
            }
        }
    }

    companion object {
        /**
         * Mode 0 holds no state, so one shared instance serves every caller.
         */
        val ENTRY_ID = EntryKeySelector(0)
    }
}
