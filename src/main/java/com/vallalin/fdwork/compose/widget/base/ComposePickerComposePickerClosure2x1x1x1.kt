/*
 * Renders one row of a lazy picker list as single-line body text and reports the row's measured
 * height through a shared MutableIntState. An instance serves as the item content lambda, so the
 * list calls invoke with its item scope and index.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize


internal class ComposePickerComposePickerClosure2x1x1x1(
    private val textModifier: Modifier,
    private val textStyle: TextStyle,
    private val items: List<String>,
    private val itemHeightPixels: MutableIntState
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Every row writes the same state, so it holds the height of whichever row was measured
        // last.
        ComposeBodyText(
            modifier = Modifier
                // Keep track of the measured item height in pixels
                .onSizeChanged(remember<(IntSize) -> Unit> { { size -> itemHeightPixels.intValue = size.height } })
                .then(textModifier),
            text = getItem(items, index),
            maxLines = 1,
            textStyle = textStyle
        )
    }
}
