package com.vallalin.fdwork.compose.widget.table

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import helpers.CheckBoxDrawDimens
import theme.ThemeColors

/**
 * Draws a rounded rect behind the checkbox: transparent when enabled,
 * the disabled colour otherwise.
 */
class ComposeTableBorderDraw(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val radius = 2.dp
            val insetDp = CheckBoxDrawDimens.insetPx(1, scale, this@ComposeTableBorderDraw.size, 2f)
            val insetColor = if (enabled) Color.Transparent else ThemeColors.disabledColor

            val offset = Offset(insetDp.toPx(), insetDp.toPx())

            val boxSide = CheckBoxDrawDimens.boxSide(this@ComposeTableBorderDraw.size, scale, this)
            drawRoundRect(
                color = insetColor,
                topLeft = offset,
                size = CheckBoxDrawDimens.boxSize(this@ComposeTableBorderDraw.size, scale, this, boxSide),
                cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
            )
        }
    }
}
