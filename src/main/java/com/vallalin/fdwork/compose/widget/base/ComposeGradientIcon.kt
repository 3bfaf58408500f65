/*
 * Draws a vector icon whose colour is replaced by a linear gradient between two caller-given
 * colours. The icon renders into its own graphics layer, and drawGradientRect paints the gradient
 * over the whole bounds after the icon. This step is registered through cacheGradientDraw. No size
 * is set here, so the size comes from the caller's modifier or the icon's defaults.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.Icon as c
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
fun ComposeGradientIcon(
    modifier: Modifier = Modifier,
    startColor: Color,
    endColor: Color,
    icon: Int,
    contentDescription: String = "GradientIcon"
) {
    c(
        ImageVector.vectorResource(icon),
        contentDescription,
        Modifier
            // alpha below 1 renders into its own layer, so SrcAtop only tints the icon
            .graphicsLayer(alpha = .99F)
            .drawWithCache { cacheGradientDraw(startColor, endColor, this) }
            .then(modifier),
    )
}

/**
 * Wraps drawGradientRect so it runs after the icon's content on every draw.
 */
private fun cacheGradientDraw(
    startColor: Color,
    endColor: Color,
    scope: CacheDrawScope
): DrawResult = scope.onDrawWithContent { drawGradientRect(startColor, endColor, this) }

/**
 * The gradient spans the full bounds from the top-left to the bottom-right. SrcAtop keeps each
 * icon pixel's alpha but swaps its colour, so the icon's original tint never shows.
 */
private fun drawGradientRect(startColor: Color, endColor: Color, scope: ContentDrawScope) {
    scope.apply {
        // draw the contents of the composable
        drawContent()
        // Paint the gradient over the drawn content
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(startColor, endColor)
            ),
            blendMode = BlendMode.SrcAtop
        )
    }
}
