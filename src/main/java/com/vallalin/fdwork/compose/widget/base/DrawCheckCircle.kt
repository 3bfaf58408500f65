/*
 * Draws one rounded rectangle, offset equally on both axes by an inset from c_2.a and sized by
 * c_2.e. It is transparent when enabled and colored a_2.F otherwise; an instance is used as a
 * DrawScope lambda.
 */
package com.vallalin.fdwork.compose.widget.base

import U1.a_2
import Y2.c_2
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class DrawCheckCircle(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val strokeWidth = 2f
        // The same 2 that goes to c_2.a as a plain Float becomes a 2 dp corner radius here, which
        // toPx scales by density, for example 6 px at density 3.
        val cornerRadius = strokeWidth.dp
        val inset = Dp(
            c_2.a(
                1,
                scale,
                size,
                strokeWidth
            )
        )
        val color = if (enabled) Color.Transparent else a_2.F
        // Converting Dp to px needs the scope's density, hence the with(scope) block.
        val topLeft = with(scope) {
            Offset(
                inset.toPx(),
                inset.toPx()
            )
        }
        val scaledSize = c_2.b(size, scale, scope)
        val squareSize = c_2.e(size, scale, scope, scaledSize)

        scope.drawRoundRect(
            color = color,
            topLeft = topLeft,
            size = squareSize,
            cornerRadius = with(scope) {
                CornerRadius(
                    cornerRadius.toPx(),
                    cornerRadius.toPx()
                )
            }
        )
    }
}
