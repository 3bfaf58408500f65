/*
 * Turns a mutable state into a value produced on demand: each invoke reads valueState.value at
 * that moment and, depending on kind, wraps it, calls it, casts it or filters it.
 */
package app.koin

import app.compose.ItemProvider
import app.navigation.BackStackEntry
import app.pager.SelectionValue
import app.runtime.MutableState
import kotlin.jvm.internal.Lambda

class LazyValueFactory(
    @JvmField val kind: Int,
    @JvmField val valueState: MutableState<*>
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> FetchOnceAction(valueState.value as (Any?) -> Unit)
        1 -> (valueState.value as Function0<*>).invoke() as ItemProvider
        2 -> valueState.value as Boolean
        // Keeps only back stack entries whose destination's navigator name is "composable",
        // returning a new list.
        3 -> (valueState.value as List<*>).filter { entry ->
            (entry as BackStackEntry).destination.navigatorName == "composable"
        }
        else -> SelectionValue(valueState.value as (Any?) -> Unit)
    }
}
