/*
 * Draw callback for the square check-list box background: it fills a rounded rectangle with 2.dp
 * corners, transparent while enabled and ThemeColors.uncheckedFill while disabled, and takes its
 * offset and size from ComposeOutlines helpers given size and scale.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import outline.ComposeOutlines
import theme.ThemeColors

internal class CRCheckListBoxBackground(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // The same 2 serves as the corner radius in dp and as the inset value handed to
        // scaledInset.
        val insetValue = 2f
        val radius = insetValue.dp
        val inset = ComposeOutlines.scaledInset(1, scale, size, insetValue)

        val bgColor = if (enabled) Color.Transparent else ThemeColors.uncheckedFill
        val topLeft = with(scope) { Offset(inset.dp.toPx(), inset.dp.toPx()) }
        val side = ComposeOutlines.scaledSide(size, scale, scope)
        val boxSize = ComposeOutlines.scaledSize(size, scale, scope, side)

        scope
            .drawRoundRect(
                color = bgColor,
                topLeft = topLeft,
                size = boxSize,
                cornerRadius = with(scope) { CornerRadius(radius.toPx(), radius.toPx()) }
            )
    }
}
