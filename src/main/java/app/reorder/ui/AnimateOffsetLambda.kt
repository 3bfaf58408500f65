package app.reorder.ui

import kotlinx.coroutines.CoroutineScope

// Moves a slot's offset by [delta] without animating.
internal class AnimateOffsetLambda(
    private val state: ItemCache,
    private val index: Int,
    private val delta: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val anim = state.animatables[index]
        val currentTarget = state.animatables[index].value + delta
        anim.snapTo(currentTarget)
    }
}
