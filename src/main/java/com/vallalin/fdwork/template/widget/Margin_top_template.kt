package com.vallalin.fdwork.template.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** Padding of a heading above a card: the vertical margin on the top and both sides. */
@Composable
fun vTopMargin(): PaddingValues = PaddingValues(start = vMargin(), top = vMargin(), end = vMargin())
