package com.vallalin.fdwork.compose.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import theme.ThemeColors

/** The border of an unchecked check box */
val colorUnchecked: Color = ThemeColors.uncheckedColor

/** The background of a disabled item of a list */
val colorDisabledItem: Color = ThemeColors.disabledFill

/** The label of a check box */
val textStyleCheckBox: TextStyle
    @Composable get() = MaterialTheme.typography.bodyMedium

/** The label of a check box in a bottom sheet */
val textStyleSheetCheckBox: TextStyle
    @Composable get() = MaterialTheme.typography.bodyLarge

/** [content] without the ripple on its clickables */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoRippleTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalRippleConfiguration provides null, content = content)
}
