/*
 * Builds Material 3 top app bar colors from the color scheme held in LocalColorScheme.
 */
package com.vallalin.fdwork.compose.colors

import app.model.nav.LocalColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors as j7
import androidx.compose.material3.TopAppBarDefaults as k7
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun colorsHomeAppBar(): j7 = k7.topAppBarColors(
    LocalColorScheme.current.background,
    LocalColorScheme.current.background,
    LocalColorScheme.current.onSurface,
    LocalColorScheme.current.onSurface,
    LocalColorScheme.current.onSurface
)
