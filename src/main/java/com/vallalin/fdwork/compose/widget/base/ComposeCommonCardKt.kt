/*
 * Draws a card by collecting its settings and passing them, with a ripple setting, to
 * ComposeCommonCardComposeCommonCardClosure3. The corner radii and an extra elevation for
 * expandable cards are worked out first. The closure is built and invoked inside
 * CompositionLocalProvider, so everything it draws sees the chosen ripple configuration.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.template.widget.commonCardRadii
import com.vallalin.fdwork.template.widget.hMargin
import dimens.Dimens
import ripples.Ripples

/**
 * The opt-in covers the experimental RippleConfiguration API; every parameter has a default so the
 * preview can render it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
internal fun ComposeCommonCard(
    modifier: Modifier = Modifier,
    elevation: Dp = hMargin(),
    border: Boolean = true,
    clickable: Boolean = true,
    expandable: Boolean = false,
    background: Boolean = false,
    borderColor: Color = MaterialTheme.colorScheme.surface,
    rippleConfiguration: RippleConfiguration? = Ripples.card,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {

    val radii = commonCardRadii()

    // For example, expandable = false gives 0.dp, so no extra elevation is added.
    val expandElevation = if (expandable) Dimens.expandedElevation else 0.dp

    // The ripple configuration is provided only when background is true; otherwise null is
    // provided.
    CompositionLocalProvider(
        LocalRippleConfiguration provides if (background) rippleConfiguration else null,
        content = { ComposeCommonCardComposeCommonCardClosure3(
            modifier,
            border,
            clickable,
            elevation,
            radii,
            expandElevation,
            onClick,
            borderColor,
            content,
        ).invoke() },
    )
}
