package app.nav.compose

import U0.BackStackEntry
import U0.NavDestination.Companion.hierarchy
import r.EntryPair

/**
 * Mode 0 maps a back stack entry to its id; any other mode walks the hierarchy of the
 * previous entry's destination and yields null.
 */
internal class EntryKeySelector(private val mode: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        when (mode) {
            0 -> return (p1 as BackStackEntry).id
            else -> {
                val entryPair = p1 as EntryPair
                val previousDestination = entryPair.previous().destination as ComposeDestination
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
        val ENTRY_ID = EntryKeySelector(0)
    }
}
