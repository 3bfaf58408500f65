/*
 * Fills the whole draw area with a rectangle in the animated label color. No corner radius is
 * passed, so the corners stay square. Reading the state during drawing makes color changes cause a
 * redraw.
 */
package com.vallalin.fdwork.compose.widget.base.text

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ComposeEditTextComposeSelectionTextFieldOriginStyleClosure2x2x2x1(
    private val animLabelColor: State<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            color = animLabelColor.value,
            size = drawScope.size,
        )
    }
}
