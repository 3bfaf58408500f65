/*
 * Gives an app bar action a height of 34 units, resized against a base width of 375 by default.
 */
package com.vallalin.fdwork.compose.modifier

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.vallalin.fdwork.template.widget.resize

@Composable
fun Modifier.modifierAppbarAction(baseWidth: Int = 375): Modifier = height(resize(34, baseWidth))
