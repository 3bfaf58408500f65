/*
 * Horizontal dividers for list rows: a solid 1 dp line, and a dashed line whose thickness sets its
 * height. Both take an optional list size and item index and skip the last item, so a caller can
 * place one after every row without a trailing line.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeColors

/** A list item's divider is left out after the last of [size] items; without [size] it is always drawn. */
private fun isDrawn(size: Int?, index: Int) = size == null || index < size - 1

@Composable
fun BaseDivider(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.dividerColor,
    size: Int? = null,
    index: Int = 0,
) {
    // The solid divider's thickness is fixed at 1 dp; only colour and modifier vary.
    if (isDrawn(size, index)) HorizontalDivider(modifier, 1.dp, color)
}

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.dividerColor,
    thickness: Dp = 1.dp,
    size: Int? = null,
    index: Int = 0,
) {
    // For example, with size 3 the dividers at indices 0 and 1 are drawn and index 2 returns here.
    if (!isDrawn(size, index)) return
    // The stroke runs through the vertical centre with a width equal to the canvas height, so it
    // fills the thickness. Dashes and gaps are 4 dp each, converted to pixels for the current
    // density.
    Canvas(modifier.height(thickness)) {
        drawLine(
            color = color,
            start = Offset(0f, this.size.height / 2),
            end = Offset(this.size.width, this.size.height / 2),
            strokeWidth = this.size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
        )
    }
}
