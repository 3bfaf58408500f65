/*
 * Draws a rounded rectangle with 2 dp corners behind the square check box. Its inset and size come
 * from c_2 helpers given the box size and scale. The same inset value is used for both the x and y
 * offsets of the top-left corner.
 */
package com.vallalin.fdwork.compose.widget.base.check

import U1.a_2
import Y2.c_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class ComposeBottomSheetCheckBoxDrawBehind(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val cornerRadius = 2.dp
        val inset = c_2.a(1, scale, size, 2f)
        // When enabled, the fill is fully transparent, so nothing visible is drawn. Only a
        // disabled box shows the a_2.F color.
        val color = if (enabled) Color.Transparent else a_2.F

        with(drawBehind) {
            val topLeft = Offset(
                inset.toPx(),
                inset.toPx()
            )
            val scaledSize = c_2.b(size, scale, this)

            drawRoundRect(
                color = color,
                topLeft = topLeft,
                size = c_2.e(size, scale, this, scaledSize),
                cornerRadius = CornerRadius(
                    cornerRadius.toPx(),
                    cornerRadius.toPx()
                )
            )
        }
    }
}
