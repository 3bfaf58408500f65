/*
 * Measures how wide a string renders, in Dp, so layouts can be sized to fit text.
 */
package com.vallalin.fdwork.compose.handler.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.template.widget.resizeFont

/**
 * The default style scales textSize with resizeFont(375). Passing textStyle makes textSize unused.
 */
@Composable
fun measureTextWidth(
    text: String,
    textSize: Int = 28,
    textStyle: TextStyle = TextStyle(fontSize = textSize.resizeFont(375)),
): Dp {
    val textMeasurer = rememberTextMeasurer()
    val textLayoutResult = textMeasurer.measure(
        text = text,
        style = textStyle,
    )
    val density = LocalDensity.current
    val width = textLayoutResult.size.width
    // The layout width is in pixels, so it is converted with the current density.
    return with(density) { width.toDp() }
}
