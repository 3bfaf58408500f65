/*
 * Renders one removable keyword chip as the content of an animated visibility block; the scope
 * itself is unused. A pill-bordered row shows keyword.toString() between two spacers, followed by
 * a close button. Clicking that button clears focus and removes the keyword from cacheKeywords.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height as h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size as r
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import theme.ThemeColors

internal class ComposeChipsPreCheckComposeChipsPreCheckClosure6x1x4x1(
    private val chipsHeight: Dp,
    private val paddingChips: Dp,
    private val keyword: Any,
    private val focusManager: FocusManager,
    private val cacheKeywords: SnapshotStateList<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Height is set before padding and padding before border, so the border is drawn inside
        // the padding. With chipsHeight 40.dp and paddingChips 5.dp, the visible pill is 30.dp
        // tall. RoundedCornerShape(50) uses 50 percent corners, which gives fully rounded ends.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .h(chipsHeight)
                .padding(vertical = paddingChips)
                .border(
                    border = BorderStroke(1.dp, ThemeColors.chipBorder),
                    shape = RoundedCornerShape(50)
                ),
        ) {
            SpacerInnerHorizontal(resize(10, 375))

            ComposeBodyText(
                text = keyword.toString()
            )

            SpacerInnerHorizontal(resize(5, 375))

            // Only the close icon gets uncheckedColor, because the icon's default tint follows
            // LocalContentColor and the text sits outside this provider.
            CompositionLocalProvider(LocalContentColor provides ThemeColors.uncheckedColor) {
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        cacheKeywords.remove(keyword)
                    },
                    modifier = Modifier.r(resize(25, 375)),
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
