/*
 * Draw callback that computes an inset from size, scale and a 2f corner size. It converts these
 * values through it.z and passes them to e_2.i0 with a color that depends on enabled.
 */
package com.vallalin.fdwork.compose.widget.base

import K2.a_2

import androidx.lifecycle.U_2

import m0.w_2

import m4.a3_2
import m4.c3_2

import o0.e_2

// This code is created by ComposeCheckBox

class ComposeCheckBoxDrawBehind(
    private val size: Float,
    private val scale: Float,
    private val enabled: Boolean): Function1<e_2, Unit> {

    override fun invoke(it: e_2) {
        val cornerSize = 2f
        val inset = U_2.a(1, scale, size, cornerSize)
        // An enabled box uses w_2.g, and a disabled one uses a_2.F.
        val color = if (enabled) w_2.g else a_2.F
        // The same converted inset is used for both coordinates of topLeft.
        val topLeft = c3_2.a(it.z(inset), it.z(inset))
        // The value is scaled before conversion, so size 20f with scale 1.2f passes 24f to it.z.
        val scaledSize = it.z(size * scale)
        e_2.i0(it, color, topLeft, U_2.e(size, scale, it, scaledSize),
            a3_2.a(it.z(cornerSize), it.z(cornerSize)), null, 240)
    }
}
