/*
 * Draw callback for the square box's background. It places a rounded rectangle with 2.dp corners
 * at an inset, with its offset, side and size all derived from the size and scale given.
 */
package com.vallalin.fdwork.compose.precheck

import U1.a_2
import Y2.c_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Fills a rounded rect behind the check box; transparent while enabled
internal class SearchCheckDrawBlock(
    private val size: Dp,
    private val scale: Float,
    private val enabled: Boolean
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val cornerRadius = 2.dp
            // The same inset is used for both axes, so the rectangle is offset equally on each
            // side.
            val inset = c_2.a(1, scale, size, 2f)
            val color = if (enabled) Color.Transparent else a_2.F
            val topLeft = Offset(inset.toPx(), inset.toPx())
            // The side is computed in the draw scope and then passed to c_2.e along with size and
            // scale to produce the final rectangle size.
            val side = c_2.b(size, scale, this)
            drawRoundRect(
                color = color,
                topLeft = topLeft,
                size = c_2.e(size, scale, this, side),
                cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
        }
    }
}
