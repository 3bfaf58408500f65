/*
 * Dispatches one-argument callbacks through a single class: the integer kind picks a branch, and
 * target and arg carry the captured objects that branch casts to its own types. Many branches are
 * effect setups that take a DisposableScope, register something on the target and return a
 * DisposeCallback or DisposeResult, whose kind number and captured pair select the matching
 * cleanup. Other branches react to input such as text values, key and pointer events and drag
 * deltas. Others run as completion handlers that receive a Throwable? cause and remove awaiters or
 * close a scheduler under the owner's lock. If kind does not match the runtime types of target,
 * arg or value, the call fails with a ClassCastException.
 */
package app.compose

import android.view.View

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import animation.AnimState
import animation.AnimTransition
import animation.AnimationEntry
import animation.AnimationRegistry
import animation.DeferredAnim
import animation.TransitionRunner
import collection.ValueSet
import coroutines.Launcher
import coroutines.PendingContinuation
import dispatch.DeltaDispatch
import dispatch.DragTarget
import dragdrop.ItemDragStart
import effects.DisposeResult
import insets.InsetsHolder
import interaction.InteractionEvent
import interaction.InteractionStream
import interaction.InteractionStreamImpl
import menu.MenuBuilder
import menu.MenuState
import navhost.EntryHost
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationTree
import navigation.AnimSpec
import navigation.HostRouteController
import navigation.NavLambdas
import navigation.RouteOptionsBuilder
import pointer.SelectionObserver
import runtime.AwaiterClock
import runtime.DisposableScope
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.MutableCell
import runtime.ObservedState
import runtime.RecomposeScheduler
import runtime.SchedulerState
import runtime.TrackedComposition
import scopes.CoroutineContextScope
import scrolling.DeltaCallback
import scrolling.DragDelta
import scrolling.DragNode
import scrolling.DragStopEvent
import scrolling.GestureSession
import scrolling.GestureToken
import scrolling.PendingScroll
import scrolling.ScrollAxis
import scrolling.ScrollNode
import selection.MenuAction
import selection.SelectionManager
import slider.SliderState
import support.AdjustmentMode
import support.InsetsAnimations
import support.InsetsListeners
import textfield.CallbackRegistry
import textfield.FieldHandleState
import textfield.InputFieldState
import textfield.MenuLabel

/** Single-argument callbacks shared by several components; [kind] selects the behaviour. */
class ActionLambda(val kind: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The result depends on the branch: Unit, a Boolean that tells the caller whether the event
     * was handled, or a disposal object for an effect setup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Removes arg from the holder's active keys during setup, then returns a
            // DisposeCallback of kind 0 that holds the same holder and key for cleanup.
            0 -> {
                value as DisposableScope
                val holder = target as KeyedContentHolder
                holder.activeKeys.remove(arg)
                DisposeCallback(0, holder, arg)
            }
            1 -> {
                val newValue = value as TextFieldValue
                // The callback in arg runs only when the new value differs from the captured one,
                // so an equal text and selection triggers nothing. A null target always counts as
                // different.
                if (target as TextFieldValue? != newValue) {
                    (arg as Function1<TextFieldValue, Unit>).invoke(newValue)
                }
                Unit
            }
            // Replaces the whole field text with the given AnnotatedString.
            2 -> {
                val newText = value as AnnotatedString
                val action = target as InputFieldState
                val activeSession = action.inputSession
                val onValueChange = action.onValueChange
                // While an input session is open, the edit goes through the edit processor as
                // delete-all followed by commit-text with cursor position 1. Both the session and
                // onValueChange then receive the processed value.
                val absorbed = if (activeSession != null) {
                    val deleteAll = DeleteAllCommand()
                    val commitText = CommitTextCommand(newText, 1)
                    val editCommands = listOf<EditCommand>(deleteAll, commitText)
                    val newValue = action.editProcessor.apply(editCommands)
                    activeSession.updateState(null, newValue)
                    onValueChange.invoke(newValue)
                    true
                } else {
                    false
                }
                // Without a session, the value is built directly with a collapsed cursor at the
                // end, so the text "abc" gives TextRange(3).
                if (!absorbed) {
                    val newString = newText.text
                    val newRange = TextRange(newText.text.length)
                    onValueChange.invoke(TextFieldValue(newString, newRange))
                }
                // Both paths return true, so the replacement is always reported as handled.
                true
            }
            3 -> {
                val keyEvent = value as KeyEvent
                val state = target as InputFieldState
                // Only key code 4 on key-up, and only while the handle state is Selection, is
                // consumed; it clears the selection. Every other key event returns false, which
                // reports it as unhandled.
                when {
                    state.handleState() == FieldHandleState.Selection &&
                    keyEvent.nativeKeyEvent.keyCode == 4 &&
                    keyEvent.type == KeyEventType.KeyUp -> {
                        (arg as SelectionManager).deselect(null)
                        true
                    }
                    else -> false
                }
            }
            // Nothing is registered during setup; only the returned DisposeCallback of kind 1
            // keeps the cell and the interaction stream.
            4 -> {
                value as DisposableScope
                DisposeCallback(1, target as MutableCell, arg as InteractionStream)
            }
            5 -> {
                value as DisposableScope
                val action = target as CallbackRegistry
                val callback = arg as Function1<Any?, Unit>
                // The DisposeCallback gets the same callback instance that was added, so cleanup
                // refers to exactly this listener.
                action.listeners.add(callback)
                DisposeCallback(2, action, callback)
            }
            6 -> {
                val change = value as PointerInputChange
                val position = change.position
                val callback = arg as AdjustmentMode
                val action = target as SelectionObserver
                val manager = action.manager as SelectionManager
                var consumed = false
                // Work is skipped when the manager is disabled, the text is empty, or there is no
                // layout result yet. The change is consumed only when updateSelection runs, so
                // ignored changes stay available to other handlers.
                if (manager.isEnabled() && manager.currentValue().text.length != 0) {
                    val state = manager.state
                    if (state != null && state.layoutResult() != null) {
                        action.updateSelection(manager.currentValue(), position, false, callback)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                }
                Unit
            }
            // Adds four menu items in a fixed order, numbered by MenuLabel 1 to 4 and MenuAction
            // index 0 to 3, each enabled by a flag computed from the current value.
            7 -> {
                val manager = value as MenuBuilder
                val action = target as SelectionManager
                val isPassword = action.visualTransformation is PasswordVisualTransformation
                val isCollapsed = action.currentValue().selection.collapsed
                val editable = action.editable
                // cuttable needs a non-collapsed selection, an editable field and no password
                // transformation. copyable drops the editable check, so a read-only field that has
                // a selection still enables it.
                val cuttable = !isCollapsed && editable.value as Boolean && !isPassword
                val menuState = arg as MenuState
                MenuBuilder.item(manager, MenuLabel(1), cuttable, MenuAction(menuState, action, 0))
                val copyable = !isCollapsed && !isPassword
                MenuBuilder.item(manager, MenuLabel(2), copyable, MenuAction(menuState, action, 1))
                val clipboard = action.clipboardManager
                // pastable needs an editable field and a clipboard that reports text; a null
                // clipboard disables it.
                val pastable = editable.value as Boolean && clipboard != null && clipboard.hasText()
                MenuBuilder.item(manager, MenuLabel(3), pastable, MenuAction(menuState, action, 2))
                // selectable is false once the selection length equals the text length, which also
                // covers empty text, where 0 equals 0.
                val selectable = action.currentValue().selection.length != action.currentValue().text.length
                MenuBuilder.item(manager, MenuLabel(4), selectable, MenuAction(menuState, action, 3))
                Unit
            }
            8 -> {
                val size = value as DpSize
                val density = target as Density
                // Each side is rounded on its own, so a width of 10.4 dp at density 2 gives 20.8
                // and becomes 21 px.
                val widthPx = density.roundToPx(size.width)
                val heightPx = density.roundToPx(size.height)
                (arg as MutableCell).value = IntSize(widthPx, heightPx)
                Unit
            }
            9 -> {
                value as Throwable?
                val latencyHandle = target as FrameClock
                val handle = arg as FrameAwaiter
                // Completion handler whose cause is ignored. It removes the awaiter under the
                // clock's lock and sets awaiterCount to 0 once the list is empty, inside the same
                // lock.
                synchronized(latencyHandle.lock) {
                    latencyHandle.awaiters.remove(handle)
                    if (latencyHandle.awaiters.isEmpty()) {
                        latencyHandle.awaiterCount.set(0)
                    }
                }
                Unit
            }
            10 -> {
                value as Throwable?
                val observer = target as AwaiterClock
                val callback = arg as PendingContinuation
                // The removal happens under the same lock that guards the awaiter list; the cause
                // in value is not used.
                synchronized(observer.lock) {
                    (observer.awaiters as ArrayList<Any?>).remove(callback)
                }
                Unit
            }
            11 -> {
                var error = value as Throwable?
                val appCoroutineScope = target as RecomposeScheduler
                val originalError = arg as Throwable?
                synchronized(appCoroutineScope.stateLock) {
                    if (originalError != null) {
                        if (error != null) {
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                originalError.addSuppressed(error)
                            }
                        }
                    }
                    appCoroutineScope.closeCause = originalError
                    appCoroutineScope.stateFlow.updateState(null, SchedulerState.ShutDown)
                }
                Unit
            }
            12 -> {
                val cancellable = target as TrackedComposition
                // The read is always recorded on the composition; when the captured ValueSet is
                // null, the second step is skipped.
                cancellable.recordRead(value)
                val scheduler = arg as ValueSet?
                scheduler?.add(value)
                Unit
            }
            13 -> {
                val cancellable = value as RouteOptionsBuilder
                // Enter and exit start at -1 before the default block runs, and whatever values it
                // leaves are copied into the options.
                val anim = AnimSpec()
                anim.enter = -1
                anim.exit = -1
                NavLambdas.defaultAnim.invoke(anim)
                val options = cancellable.options
                options.enterAnim = anim.enter
                options.exitAnim = anim.exit
                val action = target as Destination
                // Only graph destinations get a popUpTo.
                if (action is DestinationGraph) {
                    // Pop up to the start destination unless the current parent is part of this graph.
                    val iterator = DestinationTree.hierarchy(action).iterator()
                    val root = arg as HostRouteController
                    while (true) {
                        if (!iterator.hasNext()) {
                            val rootNode = root.graph()
                            // The sequence starts at the root graph and applies startStep until it
                            // returns null; its last element is the popUpTo target.
                            val tip = generateSequence<Destination>(
                                rootNode,
                                NavLambdas.startStep as (Destination) -> Destination?
                            ).last()
                            cancellable.popUpTo(tip.id, NavLambdas.popUpConfig)
                            break
                        }
                        val child = iterator.next()
                        // When there is no current entry, the right-hand side is null and matches
                        // no hierarchy node, so the walk ends in the popUpTo branch.
                        if (child == root.currentEntry()?.destination?.parent) {
                            break
                        }
                    }
                }
                Unit
            }
            14 -> {
                value as DisposableScope
                val controller = target as HostRouteController
                val owner = arg as LifecycleOwner
                // The observer is removed from the previous owner, if there is one, before it is
                // added to the new owner, so it is never registered on both. When the owner is
                // unchanged, nothing happens. Either way the result is DisposeResult(1).
                if (owner != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                DisposeResult(1)
            }
            15 -> {
                value as DisposableScope
                // Nothing is registered during setup; the DisposeCallback of kind 4 carries the
                // state and the entry host.
                DisposeCallback(4, target as ObservedState, arg as EntryHost)
            }
            16 -> {
                value as DisposableScope
                val registry = target as AnimationRegistry
                val entry = arg as AnimationEntry
                // Adds the entry and marks the registry active; the DisposeCallback of kind 6
                // holds the same registry and entry.
                registry.entries.add(entry)
                registry.isActive.value = true
                DisposeCallback(6, registry, entry)
            }
            17 -> {
                value as DisposableScope
                val runner = TransitionRunner(arg as AnimTransition, null)
                // Launches a TransitionRunner for the transition in the captured coroutine scope
                // each time the effect is set up, then returns DisposeResult(2).
                Launcher.launch(target as CoroutineContextScope, null, runner, 1)
                DisposeResult(2)
            }
            18 -> {
                value as DisposableScope
                val nodeRef = target as AnimTransition
                val node = arg as AnimTransition
                // The child is added during setup, and the DisposeCallback of kind 7 keeps the
                // same parent and child.
                nodeRef.childTransitions.add(node)
                DisposeCallback(7, nodeRef, node)
            }
            19 -> {
                value as DisposableScope
                val nodeRef = target as AnimTransition
                val callback = arg as DeferredAnim
                // Nothing is registered during setup; only the returned DisposeCallback of kind 8
                // holds the transition and the deferred animation.
                DisposeCallback(8, nodeRef, callback)
            }
            20 -> {
                value as DisposableScope
                val zIndexNode = target as AnimTransition
                val callback = arg as AnimState
                // The animation state is added during setup, and the DisposeCallback of kind 9
                // keeps the same transition and state.
                zIndexNode.animations.add(callback)
                DisposeCallback(9, zIndexNode, callback)
            }
            21 -> {
                val debugInfo = value as InspectorInfo
                // Describes a background modifier with a fixed alpha of 1.0 and the captured brush
                // and shape.
                debugInfo.name = "background"
                debugInfo.properties.set("alpha", 1.0f)
                debugInfo.properties.set("brush", (target as Brush))
                debugInfo.properties.set("shape", (arg as Shape))
                Unit
            }
            22 -> {
                value as Throwable?
                val proxy = target as InteractionStreamImpl
                val callback = arg as InteractionEvent
                // Completion handler that emits the captured interaction whatever the cause.
                proxy.tryEmit(callback)
                Unit
            }
            23 -> {
                value as Throwable?
                val tracker = target as GestureSession
                val task = arg as GestureToken
                val hookupLock = tracker.handler
                // Completion handler that releases the gesture token through the session's
                // handler, whatever the cause.
                hookupLock.release(task)
                Unit
            }
            24 -> {
                val change = value as PointerInputChange
                val tracker = target as VelocityTracker
                // The final change is added before the velocity is computed. The velocity is
                // capped at the view configuration's maximum fling velocity on both axes, and
                // tracking is then reset so the next drag starts empty.
                tracker.addPointerInputChange(change)
                val config = LocalViewConfiguration
                val node = arg as DragNode
                val vel = node.currentValueOf(config).maximumFlingVelocity
                val velocity = tracker.calculateVelocity(Velocity(vel, vel))
                tracker.resetTracking()
                // When the node has no drag event channel, the computed velocity is discarded.
                node.dragEvents?.let {
                    // NaN components are reported as zero.
                    val x = if (velocity.x.isNaN()) 0.0f else velocity.x
                    val y = if (velocity.y.isNaN()) 0.0f else velocity.y
                    it.trySend(DragStopEvent(Velocity(x, y)))
                }
                Unit
            }
            25 -> {
                val tracker = (value as DragDelta).delta
                val node = arg as ScrollNode
                // reverseDirection flips the sign, and orientation picks y for Vertical and x
                // otherwise. For example, a delta of (3, -5) that is reversed and vertical yields
                // 5.
                val delta = if (node.reverseDirection) {
                    tracker.times(-1.0f)
                } else {
                    tracker.times(1.0f)
                }
                val float = if (node.orientation == ScrollAxis.Vertical) {
                    delta.y
                } else {
                    delta.x
                }
                val dispatch = target as DeltaDispatch
                // Dispatch kind 0 drives a slider, scaling the value before dragBy; any other kind
                // passes the raw float to the DeltaCallback.
                when (dispatch.kind) {
                    0 -> {
                        val slider = dispatch.target as SliderState
                        (slider.dragTarget as DragTarget).dragBy(slider.scaleDelta(float), 0f)
                    }
                    else -> {
                        val callback = (dispatch.target as DeltaCallback).onDelta as Function1<Float, Unit>
                        callback.invoke(float)
                    }
                }
                Unit
            }
            26 -> {
                (value as Number).toLong()
                val job = target as PendingScroll
                // Casting value to Long only checks that it is a Number. The pending amount is
                // read and reset to 0 before the callback runs, so amounts added during the
                // callback are kept for the next frame.
                val text = job.pending
                job.pending = 0.0f
                (arg as Function1<Float, Unit>).invoke(text)
                Unit
            }
            27 -> {
                val dragTotal = value as Offset
                val delta = target as ItemDragStart
                val dragA = delta.state
                val dragB = delta.index
                // Both indices are set to the captured index before the offset reaches the
                // callback, so the callback already sees the drag state.
                dragA.draggingIndex.value = dragB
                dragA.targetIndex.value = dragB
                (arg as Function1<Offset, Unit>).invoke(dragTotal)
                Unit
            }
            else -> {
                // Every setup increments accessCount, while listeners are installed only when it
                // is 0. The DisposeCallback of kind 10 keeps the holder and the view.
                value as DisposableScope
                val holder = target as InsetsHolder
                val view = arg as View
                // Listeners are installed only for the first user of the view.
                if (holder.accessCount == 0) {
                    val listener = holder.insetsListener
                    InsetsListeners.setApplyListener(view, listener)
                    // A detached view gets no immediate request, but the attach-state listener
                    // added next is still registered.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsAnimations.setAnimationCallback(view, listener)
                }
                holder.accessCount++
                DisposeCallback(10, holder, view)
            }
        }
    }
}
