/*
 * Draws a full-width box with a short label centred in it, to mark the end of a list. Its height
 * comes from resize with a 375 base, so the default 200 is scaled to the screen. The caller's
 * modifier is chained after these defaults.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.template.widget.resize

/**
 * @description: The view at the bottom of list showing `No More` text.
 */
@Composable
fun ComposeNoMore(
    modifier: Modifier = Modifier,
    height: Int = 200
) = Box(
    modifier = Modifier
        .fillMaxWidth(1f)
        .height(resize(height, 375))
        .then(
            other = modifier
        ),
    contentAlignment = Alignment.Center
) {
    ComposeContentText(
        text = "NoMore"
    )
}
