/*
 * Collects every value the provider's flow emits and publishes the full history received so far to
 * a Compose state after each emission.
 */
package app.reorder

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ---------------------------------------------------------------------------
// Collect state flow
// ---------------------------------------------------------------------------

internal class CollectItemsLambda(private val state: ItemsProvider<*>, private val listState: MutableState<List<*>?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<Any?>()
        state.flow().collect { newValue ->
            list.add(newValue)
            // A fresh copy is published each time, so the state never shares the buffer that keeps
            // growing.
            listState.value = list.toList()
        }
    }
}
