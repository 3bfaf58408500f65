package com.vallalin.fdwork.compose.colors

import app.model.nav.LocalColorScheme
import N.j7
import N.k7
import androidx.compose.runtime.Composable

@Composable
fun colorsHomeAppBar(): j7 = k7.b(
    LocalColorScheme.current.background,
    LocalColorScheme.current.background,
    LocalColorScheme.current.onSurface,
    LocalColorScheme.current.onSurface,
    LocalColorScheme.current.onSurface
)
