/*
 * Draws a square, clickable box with rounded corners and a thin border that shows either an icon
 * or a text label. The caller's modifier comes first, then size, fill, clip, border and click
 * handling in that order. When the box is disabled, the fill switches to the theme's disabled
 * background and clicks are turned off. The corner radius, border width and icon size all go
 * through resize with 375 as the second argument.
 */
package com.vallalin.fdwork.compose.widget.base.button

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.resize
import theme.ThemeColors

@Composable
fun ComposeBoxButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    res: Int = R.drawable.ic_checked,
    textKey: String? = null,
    size: Int = 23,
    sizeDp: Dp = resize(size, 375),
    boxColor: Color = Color.Transparent,
    borderColor: Color = ThemeColors.borderDefault,
    tint: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit = {}
) {

    // Background, clip and border all use this one shape, so the fill, the clipped click feedback
    // and the outline share the same corners.
    val shape = RoundedCornerShape(resize(5, 375))

    // Material components inside that honour this local are not enlarged to the minimum
    // touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // Because the caller's modifier comes before size, a size the caller sets takes effect
        // ahead of sizeDp; clip comes before clickable, so the click feedback stays inside the
        // rounded shape.
        Box(
            modifier = Modifier
                .then(modifier)
                .size(sizeDp)
                .background(
                    color = if (enabled) {
                        // The border colour is applied in both states; only the fill depends on
                        // enabled.
                        boxColor
                    } else {
                        // When disabled, boxColor is ignored.
                        ThemeColors.disabledBackground
                    },
                    shape = shape
                )
                .clip(
                    shape
                )
                .border(
                    resize(1, 375),
                    borderColor,
                    shape
                )
                .clickable(
                    enabled = enabled,
                    onClick = remember(onClick) {
                        {
                            // remember is keyed on onClick, so the wrapper lambda is rebuilt only
                            // when a different onClick reference arrives.
                            onClick()
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null or empty textKey shows the icon from res, tinted and sized by resize(12,
            // 375); otherwise the text replaces it, and res and tint are unused.
            if (textKey.isNullOrEmpty()) {

                // icon Box
                Icon(
                    imageVector = ImageVector.vectorResource(res),
                    contentDescription = "boxButton",
                    modifier = Modifier.size(
                        resize(12, 375)
                    ),
                    tint = tint
                )
            } else {
                // The key is passed straight through as the displayed text.
                ComposeBodyText(text = textKey)
            }
        }
    }
}
