/*
 * Packs several small zero-argument actions into one class. The kind given to the constructor
 * picks a branch of invoke, which casts subject and other to the types that branch needs and
 * returns a value or Unit. The branches build item providers from an observed content value and a
 * current int range, work out a bounding rectangle, sync a text field value into state, dispatch
 * an IME action, or compute a position for a dragged selection handle. Others feed set elements
 * into a slot writer or pass a back stack entry on. Nothing is cached, so each call reflects the
 * current values of the states passed in.
 */
package app.koin

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import app.collection.SlotTable
import app.compose.IntRangeHolder
import app.compose.RangeState
import app.navhost.NavHost
import app.navigation.BackStackEntry
import app.navigation.BackStackHolder
import app.coroutines.BringIntoViewNode
import app.overlay.OverlayContent
import app.coroutines.OverlayFactory
import app.runtime.MutableState
import app.runtime.ObservedState
import app.runtime.SlotWriter
import app.saving.SaveHolder
import app.selection.SelectionRoot
import app.selection.SelectionRootWhenMappings
import app.text.HandleType
import app.text.TextInputState
import kotlin.jvm.internal.Lambda

/**
 * subject and other have no fixed type; each kind casts them its own way, so a kind paired with
 * the wrong arguments fails with a ClassCastException when invoke runs, not at construction. Any
 * kind above 8 falls to the last branch, which passes other to SaveHolder.accept.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val subject: Any?,
    @JvmField val other: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Always builds kind 7, so invoke later calls holder.onEntry(entry); the flag argument is not
     * stored.
     */
    constructor(holder: BackStackHolder, entry: BackStackEntry, flag: Boolean) : this(7, holder, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val content = (this.subject as ObservedState<*>).value as FetchOnceAction
            val state = this.other as SaveRequestAction
            // The range is read from the nearest range state when invoke runs, so the key map
            // reflects the range current at that moment; kind 1 does the same for an overlay node.
            val rangeMap = IntRangeHolder((state.nearestRange.rangeState as RangeState).value as IntRange, content)
            ScopedItemProvider(state, content, rangeMap)
        }
        1 -> {
            val content = (this.subject as ObservedState<*>).value as OverlayContent
            val node = this.other as BringIntoViewNode
            val rangeMap = IntRangeHolder((node.nearestRange.rangeState as RangeState).value as IntRange, content)
            OverlayFactory(node, content, rangeMap)
        }
        2 -> {
            // A non-null rectangle is returned unchanged; otherwise an attached layout gives a
            // rectangle at the origin with its size, for example Rect(0, 0, 200, 50) for a 200x50
            // layout, and a detached one gives null.
            var bounds = this.subject as Rect?
            if (bounds == null) {
                val coordinates = this.other as LayoutCoordinates
                val attached = if (coordinates.isAttached) coordinates else null
                bounds = if (attached != null) {
                    attached.size.toSize().toRect()
                } else null
            }
            bounds
        }
        3 -> {
            val value = this.subject as TextFieldValue
            val selection = value.selection
            val state = this.other as MutableState<Any?>
            // Writes back only when the selection or the composition differs, so a value whose
            // text changed while both of these still match the stored value is not written.
            if (selection != (state.value as TextFieldValue).selection ||
                value.composition != (state.value as TextFieldValue).composition
            ) {
                state.value = value
            }
            Unit
        }
        4 -> {
            val textState = this.subject as TextInputState
            val action = (this.other as ImeOptions).imeAction
            // Passes the IME action from the options to the state's callback and always reports
            // true.
            textState.onImeAction.invoke(action)
            true
        }
        5 -> {
            val size = (this.other as MutableState<*>).value as IntSize
            val manager = this.subject as SelectionRoot
            // No drag position, null or empty text, no dragged handle, no layout result or null
            // text each yield Offset.Unspecified; the only explicit throw is for a mapping other
            // than -1, 1, 2 or 3.
            val dragPosition = manager.currentDragPosition()
            val position = if (dragPosition != null) {
                val text = manager.state?.delegate?.text
                if (text != null && text.length != 0) {
                    val handle = manager.draggingHandle.value as HandleType?
                    // -1 when no handle is being dragged
                    val mapping = if (handle == null) -1 else SelectionRootWhenMappings.`$EnumSwitchMapping$0`[handle.ordinal]
                    if (mapping != -1) {
                        // Mappings 1 and 2 anchor on the selection start, and mapping 3 on the
                        // selection end.
                        val offset = if (mapping != 1 && mapping != 2) {
                            if (mapping != 3) throw NoWhenBranchMatchedException()
                            manager.textFieldValue().selection.end
                        } else {
                            manager.textFieldValue().selection.start
                        }
                        val layoutProxy = manager.state?.layoutResult()
                        if (layoutProxy != null) {
                            val annotatedString = manager.state?.delegate?.text
                            if (annotatedString != null) {
                                // The offset is mapped into the transformed text and clamped into
                                // 0..length before it is used for the line lookup.
                                val transformed = manager.offsetMapping.originalToTransformed(offset)
                                    .coerceIn(0, annotatedString.length)
                                val x = layoutProxy.toLocalOffset(dragPosition).x
                                val layoutResult = layoutProxy.value
                                val line = layoutResult.getLineForOffset(transformed)
                                val lineLeft = layoutResult.getLineLeft(line)
                                val lineRight = layoutResult.getLineRight(line)
                                // Taking min and max lets the clamp work whichever line edge is
                                // larger. Example: left 5, right 100 and drag x 120 clamp to 100;
                                // with a size 30 wide the gap of 20 exceeds 30 / 2 = 15, giving
                                // Unspecified.
                                val clampedX = x.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                // Too far from the line horizontally: no magnifier position
                                if (size != IntSize.Zero && Math.abs(x - clampedX) > size.width / 2) {
                                    Offset.Unspecified
                                } else {
                                    val lineTop = layoutResult.getLineTop(line)
                                    // Y is the vertical middle of the line, so top 10 and bottom
                                    // 30 give 20.
                                    Offset(clampedX, (layoutResult.getLineBottom(line) - lineTop) / 2 + lineTop)
                                }
                            } else Offset.Unspecified
                        } else Offset.Unspecified
                    } else Offset.Unspecified
                } else Offset.Unspecified
            } else Offset.Unspecified
            position
        }
        6 -> {
            val set = this.subject as SlotTable
            val elements: Array<Any?> = set.elements
            val metadata: LongArray = set.metadata
            // lastIndex is the last metadata word scanned; with fewer than two words the loop is
            // skipped and nothing is recorded.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                // Walks the metadata words, visiting every occupied slot
                while (true) {
                    var word = metadata[index]
                    // A word whose masked test equals the constant is skipped whole, without
                    // looking at its slots.
                    if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                        // The count is 8 for every word before the last and 7 for the last.
                        // Example: index 2 with lastIndex 3 gives -1, inverted 0, shifted 0, so
                        // the count is 8; index 3 gives 0, inverted -1, shifted 1, so the count is
                        // 7.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // Each slot owns one byte of the word, and a slot is visited when that
                            // byte is below 128. The shift by 8 brings the next slot's byte into
                            // place, and the element index is the word index times 8 plus the
                            // slot.
                            if ((word and 0xFFL) < 128L) {
                                val element = elements[(index shl 3) + slot]
                                (this.other as SlotWriter).recordValue(element)
                            }
                            word = word shr 8
                        }
                        // A count below 8 only happens on the last word, so the scan ends there.
                        if (count != 8) break
                    }
                    if (index == lastIndex) break
                    index++
                }
            }
            Unit
        }
        7 -> {
            val entry = this.other as BackStackEntry
            (this.subject as BackStackHolder).onEntry(entry)
            Unit
        }
        8 -> {
            (this.subject as NavHost).handleEntry(this.other as BackStackEntry, false)
            Unit
        }
        else -> {
            (this.subject as SaveHolder).accept(this.other)
            Unit
        }
    }
}
