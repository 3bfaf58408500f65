/*
 * Shifts one slot's stored offset by a fixed amount at once: it reads the animatable's current
 * value and snaps that same animatable to the sum.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reorder.ui

import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableListState as ItemCache

// Moves a slot's offset by [delta] without animating.
internal class AnimateOffsetLambda(
    private val state: ItemCache,
    private val index: Int,
    private val delta: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val anim = state.itemOffsets[index]
        // Example: a value of 40 with delta -12 snaps to 28. The index must lie within
        // itemOffsets.
        val currentTarget = state.itemOffsets[index].value + delta
        anim.snapTo(currentTarget)
    }
}
