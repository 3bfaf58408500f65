package com.vallalin.fdwork.compose.colors

import N.J_2
import N.j7
import N.k7
import androidx.compose.runtime.Composable

@Composable
fun colorsHomeAppBar(): j7 = k7.b(
    J_2.a.current.n,
    J_2.a.current.n,
    J_2.a.current.q,
    J_2.a.current.q,
    J_2.a.current.q
)
