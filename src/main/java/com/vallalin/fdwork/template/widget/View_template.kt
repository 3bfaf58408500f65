package com.vallalin.fdwork.template.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.action.ScreenScale

/**
 * Common corner radius (8dp scaled by 375 design width)
 */
@Composable
@ReadOnlyComposable
fun commonCardRadii(): Dp = 8.resize(375)

/**
 * Vertical margin (15dp scaled by 375 design width)
 */
@Composable
@ReadOnlyComposable
fun vMargin(): Dp = 15.resize(375)

/**
 * Small spacer
 */
@Composable
@ReadOnlyComposable
fun spacerFlow(): Dp = (ScreenScale.scaleReady.let { ScreenScale.scalePx(10, null) } / LocalDensity.current.density).dp

/**
 * Horizontal margin: converts the lazily computed pixel margin to dp.
 */
@Composable
@ReadOnlyComposable
fun hMargin(): Dp = (ScreenScale.dpLazy.value / LocalDensity.current.density).dp

/**
 * Semi horizontal margin: half of the lazily computed pixel margin, converted to dp.
 */
@Composable
@ReadOnlyComposable
fun semiHMargin(): Dp = (ScreenScale.dpLazy.value / (LocalDensity.current.density * 2)).dp

/**
 * Scales this size with the screen scale and converts the result to dp.
 */
@Composable
@ReadOnlyComposable
fun Int.resize(
    baseWidth: Number? = null,
): Dp = (ScreenScale.scaleReady.let { ScreenScale.scalePx(this, baseWidth) } / LocalDensity.current.density).dp

/**
 * The JVM name avoids a clash with Int.resize, which compiles to the same static signature.
 */
@Composable
@ReadOnlyComposable
@JvmName("resizeSize")
fun resize(size: Int, baseWidth: Number? = null): Dp = size.resize(baseWidth)

/**
 * Scales this font size with the screen scale; the font scale is clamped to 1..1.8.
 */
@Composable
@ReadOnlyComposable
fun Int.resizeFont(
    baseWidth: Int? = null,
): TextUnit {
    // With baseWidth, the factor is screenMinSide * 0.9 / base. For example, min side 400 and base
    // 360 give 1.0, so 16 stays 16 px.
    val size = ScreenScale.scaleReady.let {
        (this * (baseWidth?.let { base -> ScreenScale.screenMinSide * 0.9f / base } ?: ScreenScale.scale))
    }
    val density = LocalDensity.current.density
    // Dividing by fontScale and density makes the sp render at size pixels. Outside 1..1.8, the
    // user's font scale still shows through.
    return (size / (LocalDensity.current.fontScale.coerceIn(1f, 1.8f) * density)).sp
}

/**
 * Halves vMargin after scaling, not before.
 */
@Composable
@ReadOnlyComposable
fun semiVMargin(): Dp = 15.resize(375) / 2

/**
 * toInt truncates, so 10.7 px becomes 10.
 */
@Composable
@ReadOnlyComposable
fun Dp.dpToPx(): Int = (LocalDensity.current.density * value).toInt()

/**
 * At density 2.0, 30 px gives 15.dp.
 */
@Composable
@ReadOnlyComposable
fun Int.pxToDP(): Dp = (this / LocalDensity.current.density).dp
