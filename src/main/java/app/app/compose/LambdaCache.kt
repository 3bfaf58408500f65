/*
 * Keeps one composable content lambda per item key, built on first request and reused while the
 * entry's index and content type still match. The StateHolder and the item provider factory are
 * what kind 0 ComposeLambda reads when that content runs.
 */
package app.compose

import composable.ComposableLambdaImpl
import app.koin.LazyValueFactory
import saveable.StateHolder

class LambdaCache(
    val slotTable: StateHolder,
    val itemsProvider: LazyValueFactory,
) {
    val entries = LinkedHashMap<Any?, LambdaEntry>()

    /**
     * A hit needs the same key, an index equal to kind and an equal content type; any mismatch
     * replaces the map entry with a fresh LambdaEntry. Example: key k cached with index 2 and
     * requested with kind 3 gets a new entry.
     */
    fun getOrCreate(kind: Int, key: Any?, arg: Any?): Function2<*, *, *> {
        val entry = entries[key]
        return if (entry != null && entry.index == kind && entry.contentType == arg) {
            entry.content
                ?: ComposableLambdaImpl(1403994769, ComposeLambda(0, entry.owner, entry), true).also { entry.content = it }
        } else {
            val created = LambdaEntry(this, kind, key, arg)
            entries[key] = created
            created.content
                ?: ComposableLambdaImpl(1403994769, ComposeLambda(0, this, created), true).also { created.content = it }
        }
    }

    /**
     * A cached entry's content type wins; only keys missing from the map fall back to the current
     * provider, and a null or unknown key yields null.
     */
    fun findValue(key: Any?): Any? {
        if (key == null) return null
        val entry = entries[key]
        if (entry != null) return entry.contentType
        val provider = itemsProvider.invoke() as ItemProvider
        val index = provider.indexOf(key)
        if (index != -1) {
            return provider.contentTypeAt(index)
        }
        return null
    }
}
