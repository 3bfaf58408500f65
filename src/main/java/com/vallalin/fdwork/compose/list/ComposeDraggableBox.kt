package com.vallalin.fdwork.compose.list

import androidx.compose.ui.unit.Density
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
