/*
 * Binds the shared cache and one slot's index as the receiver for that slot's content.
 */
package app.reorder.ui

import androidx.compose.foundation.gestures.Orientation

class ReorderableColumnScope(
    val state: ItemCache,
    val index: Int,
    orientation: Orientation = Orientation.Vertical,
) : ReorderableScope
