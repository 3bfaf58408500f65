package com.vallalin.fdwork.compose.list

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import draggable.DragBoxState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** How far a draggable box opens, in px */
fun computeDragThreshold(density: Density): Float = with(density) { 80.dp.toPx() }

/** The box's offset while dragged (Modifier.offset { … }) */
fun DragBoxState.composeDraggableBox(density: Density): IntOffset = IntOffset(offset.value.roundToInt(), 0)

/** On release the box settles open when dragged past half its width, else closed */
fun launchDragSettle(scope: CoroutineScope, state: DragBoxState) {
    scope.launch { state.offset.animateTo(if (state.offset.value < -state.maxOffset / 2) -state.maxOffset else 0f) }
}

/**
 * A row that slides left by [size] to show [background] (its actions) behind [content]; both get a modifier and a
 * listener that closes the row again.
 */
@Composable
fun ComposeDraggableBox(
    modifier: Modifier = Modifier,
    background: @Composable (Modifier, () -> Unit) -> Unit,
    content: @Composable (Modifier, () -> Unit) -> Unit,
    size: Dp,
    enabled: Boolean = true,
) {
    val density = LocalDensity.current
    val maxOffset = with(density) { size.toPx() }
    val state = remember(maxOffset) { DragBoxState(maxOffset) }
    val scope = rememberCoroutineScope()
    val reset: () -> Unit = { scope.launch { state.offset.animateTo(0f) } }
    val dragState = rememberDraggableState { delta ->
        scope.launch { state.offset.snapTo((state.offset.value + delta).coerceIn(-maxOffset, 0f)) }
    }

    Box(modifier) {
        Box(Modifier.matchParentSize(), contentAlignment = Alignment.CenterEnd) { background(Modifier, reset) }
        content(
            Modifier
                .offset { state.composeDraggableBox(density) }
                .draggable(dragState, Orientation.Horizontal, enabled, onDragStopped = { launchDragSettle(scope, state) }),
            reset,
        )
    }
}
