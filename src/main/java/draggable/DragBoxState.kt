package draggable

import androidx.compose.animation.core.Animatable

/** The horizontal drag of a ComposeDraggableBox: its offset, opened up to [maxOffset] to the left */
class DragBoxState(val maxOffset: Float) {
    val offset = Animatable(0f)
}
