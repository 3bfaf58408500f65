/*
 * Draws a rounded shape behind the check box, shrunk by scale and centred in the unscaled size,
 * using one of two colours picked by enabled.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.lifecycle.U_2
import m0.w_2
import m4.a3_2
import m4.c3_2
import o0.e_2

/**
 * Draws the rounded background behind the scaled check box.
 */
class CircleDrawLambda(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (e_2) -> Unit {
    override fun invoke(drawBehind: e_2) {
        // This is half the space removed by scaling on each axis: size 20 and scale 0.8 give an
        // offset of 2 and a side of 16, leaving 2 on both sides.
        val topLeftOffset = (size / 2) * (1 - scale)
        val circleColor = if (enabled) w_2.g else K2.a_2.F
        val topLeft = c3_2.a(
            drawBehind.z(topLeftOffset),
            drawBehind.z(topLeftOffset),
        )
        val scaledSize = drawBehind.z(size * scale)
        e_2.i0(
            drawBehind,
            circleColor,
            topLeft,
            U_2.e(size, scale, drawBehind, scaledSize),
            a3_2.a(
                drawBehind.z(2f),
                drawBehind.z(2f),
            ),
            null,
            240
        )
    }
}
