/*
 * Paints the background square behind a checkbox as a draw callback. Inset, size and corner radius
 * are computed by CheckBoxDrawDimens from size and scale, and enabled decides only the colour:
 * transparent when enabled, disabledFill otherwise, so the square is visible only while disabled.
 */
package com.vallalin.fdwork.compose.widget.base.check

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.ThemeColors

import util.CheckBoxDrawDimens

class CheckBoxGroupBackgroundDraw2(
    private val size: Dp,
    private val scale: Float,
    private val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val tonalElevation = 2.dp
        val inset = CheckBoxDrawDimens.insetFor(1, scale, size, 2f)
        val backgroundColor =
            when {
                enabled -> Color.Transparent
                else -> ThemeColors.disabledFill
            }
        // The single inset gives the same x and y offset, so the square keeps equal margins on its
        // top and left.
        val topLeft = with(scope) { Offset(inset.toPx(), inset.toPx()) }
        val roundSize = CheckBoxDrawDimens.roundSize(
            size,
            scale,
            scope,
            CheckBoxDrawDimens.radiusFor(size, scale, scope)
        )

        // The 2.dp constant serves as the corner radius on both axes, for example 6 px at a
        // density of 3.
        scope.drawRoundRect(
            color = backgroundColor,
            topLeft = topLeft,
            size = roundSize,
            cornerRadius = with(scope) { CornerRadius(tonalElevation.toPx(), tonalElevation.toPx()) },
        )
    }
}
