/*
 * Shows a centred text row for a failed load. A tap anywhere on the row calls onClickRefresh,
 * which does nothing by default.
 */
package com.vallalin.fdwork.compose.widget.base.hint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.ComposeBaseText

/** A row telling that loading failed; a tap runs [onClickRefresh]. */
@Composable
fun ComposeErrorRow(
    modifier: Modifier = Modifier,
    onClickRefresh: () -> Unit = {},
) {
    // clickable is chained after the caller's modifier, so the tap area is the row as that
    // modifier sizes it.
    Row(
        modifier = modifier.clickable { onClickRefresh() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text comes from the key HasError through ComposeBaseText, not from a literal string.
        ComposeBaseText(textKey = "HasError")
    }
}
