/*
 * Lays out a list as a column. Each row reports its measured position into a shared cache and is
 * drawn shifted by that cache's animated offset for its index. The cache is rebuilt whenever the
 * list or the pixel spacing changes. Per row, derived states decide whether the row is the active
 * one and whether it is drawn above its neighbours.
 */
package app.reorder.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.zIndex

/**
 * Float spring with medium-low stiffness and the default damping.
 */
internal val springSpec = spring<Float>(stiffness = Spring.StiffnessMediumLow)

// ---------------------------------------------------------------------------
// ReorderableColumn
// ---------------------------------------------------------------------------

/**
 * A [Column] that adds drag-to-reorder support.
 *
 * Each item is wrapped in a [Box] that records its position in the column and is
 * translated by its animated offset. Slot content is exposed via a [ReorderableColumnScope].
 */
@Composable
fun ReorderableColumn(
    list: List<*>,
    onSettle: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    onFinish: () -> Unit = {},
    content: @Composable ReorderableColumnScope.(
        index: Int,
        item: Any?,
        isDragging: Boolean
    ) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The arrangement's gap in pixels, e.g. 8.dp at density 2 gives 16f. Arrangement.Top has no
    // gap, giving 0f.
    val spacingPx = with(density) { verticalArrangement.spacing.toPx() }
    val layoutDirection = LocalLayoutDirection.current

    // Create cache — recreate when items or spacing changes
    val cache = remember(list, spacingPx) {
        // onFinish, onSettle, the scope and the layout direction are captured here and kept until
        // the list or spacing key changes.
        ItemCache(
            list.size,
            spacingPx,
            onFinish,
            onSettle,
            coroutineScope,
            layoutDirection,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        list.forEachIndexed { index, item ->
            val isDraggingState = derivedStateOf {
                // True only for the row whose index equals the cache's active index, and
                // re-evaluated when that index changes.
                cache.activeIndex == index
            }

            // Raised while dragged or while its offset is still animating.
            val isRaisedState = derivedStateOf {
                // Keeps a released row above its neighbours until its offset animation stops, so
                // it is not drawn beneath them while settling.
                cache.activeIndex == index || cache.animatables[index].isRunning
            }

            // The order matters: the position is recorded first, then the draw-time offset and the
            // z-order are applied.
            Box(
                modifier = Modifier
                    .onGloballyPositioned { cord ->
                        cache.positions[index] = ItemPosition(
                            cord.positionInParent().y,
                            cord.size.height,
                        )
                    }
                    .graphicsLayer {
                        // The offset is applied only in the draw layer, so the row's layout slot
                        // and its siblings do not move.
                        translationY = cache.animatables[index].value
                    }
                    .zIndex(if (isRaisedState.value) 1f else 0f),
            ) {
                // Each recomposition builds a new scope carrying the cache and this row's index.
                // Content reads isDragging as a plain value.
                ReorderableColumnScope(cache, index).content(
                    index,
                    item,
                    isDraggingState.value,
                )
            }
        }
    }
}
