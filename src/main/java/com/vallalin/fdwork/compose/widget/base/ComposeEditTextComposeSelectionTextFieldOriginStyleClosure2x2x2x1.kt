/*
 * Draw block that fills the entire DrawScope size with the color in animLabelColor, read afresh
 * each time it draws.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ComposeEditTextComposeSelectionTextFieldOriginStyleClosure2x2x2x1(private val animLabelColor: State<Color>) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(animLabelColor.value, size = drawBehind.size)
    }
}
