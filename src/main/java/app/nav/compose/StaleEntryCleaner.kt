/*
 * Clears navigation bookkeeping once the state source's current value matches its holder and the
 * controller has either no current entry or that same entry. It then discards every entry in
 * entriesState through the store's stack operations. It also drops every entryMap key other than
 * the holder's entry id.
 */
package app.nav.compose

import R.State
import U0.BackStackEntry
import U0.NavController
import s.StateSource

internal class StaleEntryCleaner(
    val stateSource: StateSource,
    val destinationEntry: NavController,
    val entryMap: MutableMap<Any, Any>,
    val entriesState: State<List<BackStackEntry>>,
    val store: NavStateHolder,
) {
    fun clean() {
        val source = stateSource.source
        val holder = stateSource.holder
        val isForeground = source.current() == holder.value
        if (isForeground) {
            val controller = destinationEntry
            val isSettled = controller.currentEntry() == null || holder.value == controller.currentEntry()
            if (isSettled) {
                val entries = entriesState.value
                for (entry in entries) {
                    store.stackOps().discard(entry)
                }
                // Keys are gathered first and removed afterwards, so entryMap is never modified
                // while it is being iterated.
                val staleEntryMap = LinkedHashMap<Any, Any>()
                val it = entryMap.entries.iterator()
                while (it.hasNext()) {
                    val (id, value) = it.next()
                    if (id != (holder.value as BackStackEntry).id) {
                        staleEntryMap[id] = value
                    }
                }
                for (entry in staleEntryMap.entries) {
                    entryMap.remove(entry.key)
                }
            }
        }
    }
}
