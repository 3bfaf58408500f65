/*
 * Draw callback for a checkbox background. It picks a colour from the enabled flag and derives one
 * offset from size, scale and a fixed stroke of 2. It passes that colour, offset, size and a
 * stroke-built pair to a single e_2.i0 call.
 */
package com.vallalin.fdwork.compose.widget.base

import K2.a_2

import androidx.lifecycle.U_2

import m0.w_2

import m4.a3_2
import m4.c3_2

import o0.e_2

class CheckBoxBackgroundDraw(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean,
) : (e_2) -> Unit {

    override fun invoke(drawScope: e_2) {
        val stroke = 2f

        // offset that keeps the scaled box centred
        val xStart = U_2.a(1f, scale, size, stroke)
        val color = if (enabled) w_2.g else a_2.F
        // The same converted offset is used for both coordinates, so the box starts on the
        // diagonal.
        val topLeft = c3_2.a(drawScope.z(xStart), drawScope.z(xStart))

        val sizeFactor = drawScope.z(size * scale)

        e_2.i0(
            drawScope,
            color,
            topLeft,
            U_2.e(size, scale, drawScope, sizeFactor),
            a3_2.a(
                drawScope.z(stroke),
                drawScope.z(stroke)
            ),
            null,
            240
        )
    }
}
