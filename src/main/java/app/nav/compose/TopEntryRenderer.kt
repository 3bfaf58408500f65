/*
 * Renders a back stack entry's content through ComposeRenderer, unless the entry has left the back
 * stack.
 */
package app.nav.compose

import B.ComposeLambda
import R.Composer
import R.MutableState
import R.State
import U0.BackStackEntry
import Z.ComposableLambdaFactory
import b0.StateHolder
import r.NavContent
import s.NavState
import app.codec.ComposeRenderer

internal class TopEntryRenderer(
    val navState: NavState,
    val targetEntry: BackStackEntry,
    val stateHolder: StateHolder,
    val isTransitioning: MutableState<Boolean>,
    val entriesState: State<List<BackStackEntry>>,
) : (Any, Any, Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        val scope = p1 as NavContent
        var entryToRender = p2 as BackStackEntry?
        val composer = p3 as Composer
        (p4 as Number).toInt()

        val isCurrent = navState.current.value == targetEntry
        // When no transition is running and the target entry is not current, the given entry is
        // kept only if it is still in entriesState, searched from the top; otherwise nothing is
        // drawn.
        if (!isTransitioning.value && !isCurrent) {
            val entries = entriesState.value
            var found = false
            for (i in entries.indices.reversed()) {
                if (entryToRender == entries[i]) {
                    entryToRender = entries[i]
                    found = true
                    break
                }
            }
            if (!found) {
                entryToRender = null
            }
        }
        // Nothing is composed when the entry was dropped above or arrived null.
        entryToRender?.let {
            val content = ComposableLambdaFactory.create(-1263531443, ComposeLambda(7, it, scope), composer)
            ComposeRenderer.render(it, stateHolder, content, composer, 384)
        }
        return Unit
    }
}
