/*
 * Presents a list source as an item provider. Counts and content types come from source, and keys
 * come from keyIndexMap with source as the fallback. Each item is rendered inside a restart group
 * that wraps its content in a pinnable item. When the group ends, the restart scope receives a
 * ContentLambda of kind 0 so that the same index and item can be recomposed.
 */
package app.koin

import app.compose.IntRangeHolder
import app.compose.ItemProvider
import app.lambda.ComposableLambdaFactory
import app.pinnable.PinnableItem
import app.runtime.Composer
import app.runtime.ComposerImpl

class ScopedItemProvider(
    @JvmField val state: SaveRequestAction,
    @JvmField val source: FetchOnceAction,
    @JvmField val keyIndexMap: IntRangeHolder
) : ItemProvider {

    override fun itemCount(): Int = this.source.intervals().size

    override fun indexOf(value: Any?): Int = this.keyIndexMap.indexOf(value)

    /**
     * A key missing from the range map falls back to the source's key for that index.
     */
    override fun getKey(index: Int): Any {
        val key = this.keyIndexMap.keyAt(index)
        return if (key == null) this.source.keyFor(index) else key
    }

    override fun getContentType(index: Int): Any? = this.source.contentTypeAt(index)

    override fun RenderItem(index: Int, item: Any?, composer: Composer, changedFlags: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1493551140)
        // Each argument sets one of two bits: index 4 or 2, item 32 or 16, this 256 or 128. With
        // nothing changed the result is 2|16|128 = 146, which passes the test below and allows
        // skipping; a changed index gives 148, which masks to 144 and forces rendering.
        val dirty = (if (composerImpl.changedInt(index)) 4 else 2) or changedFlags or
            (if (composerImpl.changedValue(item)) 32 else 16) or
            (if (composerImpl.changedInstance(this)) 256 else 128)
        if ((dirty and 0x93) != 146 || !composerImpl.isSkipping()) {
            // Moves the item bits down and the index bits up into the layout the callee's changed
            // argument uses, and adds 0xc00.
            val flags = ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            PinnableItem.render(
                item,
                index,
                this.state.pinnedItems,
                ComposableLambdaFactory.create(726189336, ItemContentLambda(this, index, 0), composerImpl),
                composerImpl,
                flags
            )
        } else composerImpl.skipToGroupEnd()
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ContentLambda(this, index, item, changedFlags, 0)
        }
    }

    /**
     * Equality and hashCode look only at source, so providers that differ only in state or
     * keyIndexMap compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is ScopedItemProvider) return false
        else {
            return this.source == other.source
        }
    }

    override fun hashCode(): Int = this.source.hashCode()
}
