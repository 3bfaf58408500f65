/*
 * Draws a vector icon coloured by one of six fixed two-colour linear gradients chosen by
 * GradientStyle. When circle is true, the gradient fills a circle drawn behind a centred Box, and
 * the icon on top keeps the onPrimary colour of the local scheme. Otherwise the gradient is
 * painted over the icon itself. drawWithCacheGradient registers drawGradientContent, which draws
 * the icon first and then blends the gradient onto its pixels only.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.material3.Icon as c
import app.model.nav.LocalColorScheme
import style.GradientStyle
import theme.blue_0
import theme.blue_1
import theme.confirm_0
import theme.confirm_1
import theme.crank_0
import theme.crank_1
import theme.green_0
import theme.green_1
import theme.primary_c
import theme.red
import theme.red_0
import theme.red_1
import com.vallalin.fdwork.template.widget.resize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size as r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * width sizes the circle and height sizes the icon, each passed through resize together with
 * padding. The icon-only branch never reads width.
 */
@Composable
fun ComposeGradientFunction(
    modifier: Modifier = Modifier,
    circle: Boolean = false,
    icon: Int,
    colors: GradientStyle,
    contentDescription: String = "homepageFunction",
    width: Int = 48,
    height: Int = 25,
    padding: Int = 375,
) {
    if (circle) {
        // The caller's modifier is chained after the internal size and the background drawing, so
        // the resized bounds are fixed before any caller modifiers apply.
        Box(
            modifier = Modifier
                .r(resize(width, padding))
                .drawBehind { drawGradientCircle(colors, this) }
                .then(modifier),
            contentAlignment = Alignment.Center,
            content = {
                c(
                    ImageVector.vectorResource(icon),
                    contentDescription,
                    Modifier
                        .r(resize(height, padding)),
                    LocalColorScheme.current.onPrimary
                )
            }
        )
    } else {
        c(
            ImageVector.vectorResource(icon),
            contentDescription,
            Modifier
                .r(resize(height, padding))
                // alpha below 1 renders into its own layer, so SrcAtop only tints the icon
                .graphicsLayer(alpha = .99F)
                .drawWithCache { drawWithCacheGradient(colors, this) }
                .then(modifier),
        )
    }
}

/**
 * drawCircle's defaults centre the circle and give it a radius of half the shorter side, so a
 * 48×30 area gets radius 15. The linear gradient's defaults run it from the top-left to the
 * bottom-right.
 */
private fun drawGradientCircle(colors: GradientStyle, scope: DrawScope) {
    scope.apply {
        drawCircle(
            brush = when (colors) {
                // The when is an expression with no else branch. A new GradientStyle constant will
                // not compile until it gets a branch here and in drawGradientContent. The two
                // mappings must be kept identical by hand so the circle and icon variants match.
                GradientStyle.Blue -> Brush.linearGradient(
                    colors = listOf(
                        blue_0,
                        blue_1
                    )
                )

                GradientStyle.Green -> Brush.linearGradient(
                    colors = listOf(
                        green_0,
                        green_1
                    )
                )

                GradientStyle.Crank -> Brush.linearGradient(colors = listOf(crank_0, crank_1))
                GradientStyle.Confirm -> Brush.linearGradient(
                    colors = listOf(
                        confirm_0,
                        confirm_1
                    )
                )

                GradientStyle.Reverse -> Brush.linearGradient(
                    colors = listOf(
                        red_0,
                        red_1
                    )
                )

                // Group is the only style that pairs primary_c with red instead of a numbered
                // _0/_1 pair.
                GradientStyle.Group -> Brush.linearGradient(
                    colors = listOf(
                        primary_c,
                        red
                    )
                )
            }
        )
    }
}


/**
 * The lambda runs on every draw pass with the current size, wrapping the icon's own drawing.
 */
private fun drawWithCacheGradient(colors: GradientStyle, scope: CacheDrawScope): DrawResult {
    return scope.onDrawWithContent {
        drawGradientContent(colors, this)
    }
}

/**
 * With SrcAtop, each icon pixel takes the gradient colour at that pixel's alpha. Alpha 1 becomes
 * pure gradient, 0.4 becomes gradient at 0.4, and transparent pixels stay transparent.
 */
private fun drawGradientContent(colors: GradientStyle, scope: ContentDrawScope) {
    scope.apply {
        // draw the contents of the composable
        drawContent()
        // Paint the gradient over the drawn content
        drawRect(
            brush = when (colors) {
                GradientStyle.Blue -> Brush.linearGradient(
                    colors = listOf(
                        blue_0,
                        blue_1
                    )
                )

                GradientStyle.Green -> Brush.linearGradient(
                    colors = listOf(
                        green_0,
                        green_1
                    )
                )

                GradientStyle.Crank -> Brush.linearGradient(colors = listOf(crank_0, crank_1))
                GradientStyle.Confirm -> Brush.linearGradient(
                    colors = listOf(
                        confirm_0,
                        confirm_1
                    )
                )

                GradientStyle.Reverse -> Brush.linearGradient(
                    colors = listOf(
                        red_0,
                        red_1
                    )
                )

                GradientStyle.Group -> Brush.linearGradient(colors = listOf(primary_c, red))
            },
            blendMode = BlendMode.SrcAtop
        )
    }
}
