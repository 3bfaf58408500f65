/*
 * Packs fifteen small behaviours into one two-argument function, picking the branch by kind and
 * casting the captured first and second objects to whatever that branch needs. Composable branches
 * take a Composer and an Int of changed flags and return Unit. Kind 1 and the fallback branch take
 * a SubcomposeMeasureScope and Constraints and return a MeasureResult. Kinds 8, 11 and 12 take a
 * PointerInputChange and an Offset, feed the VelocityTracker, then forward the offset. LambdaCache
 * builds kind 0 instances for its item entries, and the fallback branch builds a kind 13 instance
 * to subcompose its content; nothing checks that kind and objects match, so a mismatch fails with
 * ClassCastException when invoked.
 */
package app.compose

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Velocity
import animation.AnimatedScope
import boxes.ModifierContent
import channels.EventChannel
import composable.ComposableLambdaImpl
import effects.EntryEffect
import gestures.DragEvent
import gestures.GestureScope
import items.ItemContent
import kotlin.jvm.internal.Lambda
import navcore.BackStackEntry
import navigation.ComposeDestination
import navigation.DestinationContent
import render.ContentRenderer
import render.RenderTarget
import runtime.ComposeEffects
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import saveable.StateRegistry
import scroll.DragController
import scroll.DragDelta
import scroll.ScrollTracker
import sheets.StateRef
import sources.ListSource
import widgets.ListContent
import widgets.RegistryHost
import widgets.RegistryProvider

/**
 * The three fields are vals and every call reads them afresh, so one instance can be invoked on
 * each recomposition, measure pass or pointer event.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // The leading value is not kept.
    constructor(tag: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Kinds 0, 2, 4, 6, 7, 9 and 13 start with the same check: when the low two bits
                // of p2 equal 2 and the composer reports skipping, the whole group is skipped and
                // first and second are not read on that pass.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val slotTable = first as LambdaCache
                    val fragment = slotTable.itemsProvider.invoke() as ItemProvider
                    val list = second as LambdaEntry
                    // The index cached in the entry is kept only while it is in range and the
                    // provider still has the same key there; otherwise the key is searched.
                    // Example: cached index 5, key k, 3 items now: 5 >= 3, so indexOf(k) runs; a
                    // hit at 1 rewrites the entry's index to 1, while -1 leaves 5 stored and
                    // nothing is emitted.
                    var compositionId = list.index
                    val count = fragment.itemCount()
                    val key = list.key
                    if (compositionId >= count || fragment.keyAt(compositionId) != key) {
                        compositionId = fragment.indexOf(key)
                        if (compositionId != -1) {
                            list.index = compositionId
                        }
                    }
                    val composerImpl = composer as ComposerImpl
                    // The found and missing cases open replace groups under different keys, so
                    // switching between them replaces the group instead of reusing its slots; the
                    // missing case leaves its group empty.
                    if (compositionId != -1) {
                        composerImpl.startReplaceGroup(-660479623)
                        ItemContent.skippableItem(fragment, slotTable.slotTable, compositionId, list.key, composerImpl, 0)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-660272047)
                        composerImpl.endGroup(false)
                    }
                    // The EntryEffect is rebuilt only when the composer reports the entry changed
                    // or nothing has been remembered yet; otherwise the stored instance is reused.
                    val changed = composerImpl.changed(list)
                    var n = composerImpl.rememberedValue()
                    if (changed || n === ComposerEmpty.Empty) {
                        n = EntryEffect(list, 1)
                        composerImpl.updateRememberedValue(n)
                    }
                    // The item key, not the index, goes in as the effect's key.
                    ComposeEffects.disposableEffect(key, n as Function1<*, *>, composerImpl)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The measure function gets MeasureScopeImpl, which pairs the cache with the
                // scope, rather than the raw scope; a return value that is not a MeasureResult
                // fails the cast.
                val measureScope = MeasureScopeImpl(first as LambdaCache, scope)
                return (second as Function2<Any?, Any?, Any?>).invoke(measureScope, constraints) as MeasureResult
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val registry = RegistryProvider.obtain(composer)
                    val scope = first as StateScope
                    // The registry is written into the scope's state before the content runs, so
                    // content composed below reads the registry obtained from this composer.
                    scope.registryState.value = registry
                    (second as ComposableLambdaImpl).invoke(scope, composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                // Kinds 3, 5 and 10 ignore p2 and have no skip check: they always call through,
                // with a fixed flag value passed through updateChangedFlags.
                val flags = ComposeUtils.updateChangedFlags(49)
                val content = second as ComposableLambdaImpl
                ModifierContent.content(first as Modifier, content, composer, flags)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val content = (first as DestinationContent).content
                    content.invoke(second as BackStackEntry, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val flags = ComposeUtils.updateChangedFlags(1)
                ListContent.content(first as ListSource, second as List<*>, composer, flags)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val content = second as ComposableLambdaImpl
                    RegistryHost.content(first as StateRegistry, content, composer, 0)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val entry = first as BackStackEntry
                    // The composable comes from the entry's own destination, which must be a
                    // ComposeDestination, and receives the captured AnimatedScope along with the
                    // entry.
                    val content = (entry.destination as ComposeDestination).content
                    content.invoke(second as AnimatedScope, entry, composer, 0)
                }
                return Unit
            }
            8 -> {
                val event = p1 as PointerInputChange
                val currentTime = p2 as Offset
                (first as VelocityTracker).addPointerInputChange(event)
                // The Offset becomes the DragEvent's position, with zero velocity; the result of
                // trySend is not checked.
                val appMoveEvent = DragEvent(true, currentTime, Velocity.Zero)
                (second as EventChannel).trySend(appMoveEvent)
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    (first as ComposableLambdaImpl).invoke(second as GestureScope, composer, 0)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val flags = ComposeUtils.updateChangedFlags(1)
                (first as ContentRenderer).content(second as RenderTarget, composer, flags)
                return Unit
            }
            11 -> {
                val event = p1 as PointerInputChange
                val action = p2 as Offset
                (first as VelocityTracker).addPointerInputChange(event)
                val controller = (second as DragController).events
                // The sample always reaches the tracker; the delta is forwarded only while the
                // controller has an events channel.
                if (controller != null) {
                    controller.trySend(DragDelta(action))
                }
                return Unit
            }
            12 -> {
                val event = p1 as PointerInputChange
                val velocity = p2 as Offset
                (first as VelocityTracker).addPointerInputChange(event)
                val menu = second as StateRef
                val clip = menu.state
                // Only the y component of the offset is used, and it goes to the tracker at
                // menu.index, which must be a valid index into the state's trackers.
                val axis = menu.index
                (clip.trackers[axis] as ScrollTracker).onDelta(velocity.y)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    (first as ComposableLambdaImpl).invoke(second as c_2, composer, 0)
                }
                return Unit
            }
            else -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The c_2 built from this pass's scope and constraints reaches the content through
                // a kind 13 wrapper, which invokes the content with it as the scope argument.
                val boxScope = c_2(scope, constraints)
                val content = ComposeLambda(13, second as ComposableLambdaImpl, boxScope)
                // Unit is the slot id, so every measure pass subcomposes into the same slot.
                val list: List<Measurable> = scope.subcompose(Unit, ComposableLambdaImpl(-1945019079, content, true))
                // The captured MeasurePolicy measures the subcomposed children with the incoming
                // constraints, and its result is what this branch returns.
                return with(first as MeasurePolicy) { scope.measure(list, constraints) }
            }
        }
    }
}
