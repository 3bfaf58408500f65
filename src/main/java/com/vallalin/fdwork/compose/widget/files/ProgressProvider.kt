/*
 * Exposes an Animatable's current value as a function returning a Float.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.animation.core.Animatable as d_2

internal class ProgressProvider(
    private val progress: d_2<Float, *>
) : () -> Float {
    override fun invoke(): Float = progress.value
}
