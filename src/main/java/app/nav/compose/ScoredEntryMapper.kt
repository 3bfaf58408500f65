/*
 * Maps a pair of back stack entries to a scored entry, keeping a float score per entry id in
 * scores.
 */
package app.nav.compose

import R.MutableState
import R.State
import U0.BackStackEntry
import r.EmptyScreen
import r.EntryExtras
import r.EntryPair
import r.EntryRoute
import r.ScoredEntries
import r.ScoredEntry

internal class ScoredEntryMapper(
    val scores: MutableMap<String, Float>,
    val sessionState: NavStateHolder,
    val toEntry: (EntryPair) -> EmptyScreen,
    val toRoute: (EntryPair) -> EntryRoute,
    val toExtras: (EntryPair) -> EntryExtras,
    val currentEntries: State<List<BackStackEntry>>,
    val isPopping: MutableState<Boolean>,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val p = p1 as EntryPair
        val entries = currentEntries.value
        if (entries.contains(p.current())) {
            val currentId = p.current().id
            // A missing score starts at 0 and is stored under the current id.
            var currentScore = scores[currentId] ?: 0f.also { scores[p.current().id] = it }
            val isSameId = p.previous().id == p.current().id
            // When the ids differ, the score rises by one if neither navigating nor popping is set
            // and falls by one otherwise, so 0 becomes 1 or -1.
            if (isSameId) {
                // the score is carried over unchanged
            } else if (!sessionState.isNavigating.value && !isPopping.value) {
                currentScore += 1f
            } else {
                currentScore -= 1f
            }
            // The result is stored under the previous entry's id, not the current one.
            scores[p.previous().id] = currentScore
            return ScoredEntry(
                toEntry(p),
                toRoute(p),
                currentScore,
                toExtras(p),
            )
        }
        // Pairs whose current entry is no longer in the list get the default empty screen and
        // route.
        return ScoredEntries.of(EmptyScreen.DEFAULT, EntryRoute.DEFAULT)
    }
}
