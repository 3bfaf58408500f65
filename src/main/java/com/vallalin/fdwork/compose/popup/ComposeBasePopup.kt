package com.vallalin.fdwork.compose.popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * A focusable popup at [alignment] of its anchor, moved by [offsetX]/[offsetY] (and down by the
 * [triangleSize] left for a pointer arrow); tapping outside calls [onDismissRequest].
 */
@Composable
fun ComposeBasePopup(
    alignment: Alignment = Alignment.TopStart,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    onDismissRequest: () -> Unit = {},
    triangleSize: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    val offset = with(LocalDensity.current) { IntOffset(offsetX.roundToPx(), (offsetY + triangleSize).roundToPx()) }
    Popup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
        content = { ComposePopupSortingComposeBasePopupClosure2x1(content).invoke() },
    )
}
