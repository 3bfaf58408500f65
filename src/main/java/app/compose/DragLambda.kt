/*
 * Runs once per animation frame while scrolling toward the item at index, sharing its progress
 * with the caller through Ref objects. Each frame scrolls by the newly animated distance, clamped
 * to target. It cancels the animation when the scroll falls short, when boundDistance is passed or
 * when the item is overshot. Once the item is visible, it throws ItemFoundException carrying the
 * rounded distance and the current animation value.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import animation.AnimationProgress
import animation.FrameScope
import scrolling.ScrollHandle

/** Per-frame step of an animated scroll towards the item at [index]. */
class DragLambda(
    val scope: ItemScrollScope,
    val index: Int,
    val target: Float,
    val previousValue: Ref.FloatRef,
    val scrollHandle: ScrollHandle,
    val loop: Ref.BooleanRef,
    val forward: Boolean,
    val boundDistance: Float,
    val loops: Ref.IntRef,
    val animationRef: Ref.ObjectRef<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(state: Any?): Any? {
        val anchoredDraggInfo = state as FrameScope

        // While the item is off screen, the animation value is clamped toward target: with a
        // target of 500, a value of 620 becomes 500, and with -500, a value of -620 becomes -500.
        if (!ItemVisibility.isVisible(scope, index)) {
            val dragIndicatorToDrift = target
            val coerced = if (dragIndicatorToDrift > 0.0f) {
                (anchoredDraggInfo.valueState.value as Number).toFloat().coerceAtMost(dragIndicatorToDrift)
            } else {
                (anchoredDraggInfo.valueState.value as Number).toFloat().coerceAtLeast(dragIndicatorToDrift)
            }
            // Only the increase since the previous frame is scrolled, and previousValue holds the
            // total scrolled so far.
            val consummedByParent = coerced - previousValue.element
            val actualConsumed = scrollHandle.scrollBy(consummedByParent)
            if (!ItemVisibility.isVisible(scope, index) && !TargetOvershoot.hasOvershot(forward, scope, index)) {
                // A scroll that consumes less than was asked for cancels the animation, clears
                // loop and returns before the item checks below.
                if (consummedByParent != actualConsumed) {
                    anchoredDraggInfo.cancel()
                    loop.element = false
                    return Unit
                }
                previousValue.element += consummedByParent
                val anchoredDragAbove = boundDistance
                // Passing boundDistance in the travel direction cancels this run; the loops
                // counter is read here but not changed.
                if (forward) {
                    if ((anchoredDraggInfo.valueState.value as Number).toFloat() > anchoredDragAbove) {
                        anchoredDraggInfo.cancel()
                    }
                } else {
                    if ((anchoredDraggInfo.valueState.value as Number).toFloat() < -anchoredDragAbove) {
                        anchoredDraggInfo.cancel()
                    }
                }
                // After a few loops, jump closer to the target instead of scrolling the whole way.
                if (forward) {
                    // For example, index 500 with the first visible index at 50 after two loops
                    // snaps to 400.
                    if ((loops.element >= 2) && ((index - scope.firstVisibleIndex()) > 100)) {
                        scope.snapTo(index - 100)
                    }
                } else {
                    if ((loops.element >= 2) && ((scope.lastVisibleIndex() - index) > 100)) {
                        scope.snapTo(index + 100)
                    }
                }
            }
        }

        // An overshot target snaps straight to index and ends the loop; otherwise, a visible item
        // ends it by throwing.
        if (TargetOvershoot.hasOvershot(forward, scope, index)) {
            scope.snapTo(index)
            loop.element = false
            anchoredDraggInfo.cancel()
        } else if (ItemVisibility.isVisible(scope, index)) {
            val alignedPositionAbsolute = scope.distanceTo(index).roundToInt()
            throw ItemFoundException(alignedPositionAbsolute, animationRef.element as AnimationProgress)
        }

        return Unit
    }
}
