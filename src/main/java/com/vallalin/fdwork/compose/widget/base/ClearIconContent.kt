/*
 * Emits one layout node with a centered alignment policy, whose modifier makes it clickable with
 * ClearTextQueryAction, and places an icon inside that node; the sizes of both come from resize.
 */
package com.vallalin.fdwork.compose.widget.base

import A.b_2
import L.c_2
import N.I_2
import N.J_2
import N.T2_2
import R.B0_2
import R.n_2
import R.o0_2
import R.p1_2
import R.r_2

import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.vallalin.fdwork.template.widget.resize

internal class ClearIconContent(
    private val textQueryDelegate: o0_2<String>,
) : (n_2, Int) -> Unit {
    override fun invoke(it: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and D() returns true, only R() is called and
        // nothing is emitted.
        if (changed and 0x3 == 0x2 && (it as r_2).D()) {
            it.R()
        } else {
            val companion = Modifier.Companion
            // Clickable square that clears the query
            val modifier = androidx.compose.foundation.c_2.c(
                d_2.r(companion, resize(35, 375, it, 54, 0)),
                false,
                null,
                ClearTextQueryAction(textQueryDelegate),
                7
            )
            val policy = y.q_2.e(Alignment.Center, false)
            val composer = it as r_2
            val compositeKeyHash = composer.P
            val localMap: B0_2 = composer.n()
            val materialized = it.materializeModifier(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            val applier = composer.a
            // Emit the layout node that centers the icon
            composer.b0()
            // O chooses between building the node from the ComposeUiNode constructor through m and
            // calling k0; in both cases the node is closed by q(true) after the icon.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.k0()
            }
            val setCompositeKeyHash = b_2.o(nodeCompanion, it, policy, it, localMap)
            // The key hash is written again when O is true or when M() returns a value other than
            // the hash read from P before the node was opened.
            if (composer.O || composer.M() != compositeKeyHash) {
                r.a_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // b_2.e receives the materialized box modifier and its result goes into resize along
            // with 12, so that node setup runs before the icon's size is worked out.
            val iconModifier = d_2.r(
                companion,
                resize(12, b_2.e(nodeCompanion, it, materialized, 375), it, 54, 0)
            )
            val vector = c_2.a()
            val colorLocal: p1_2 = J_2.a
            // The icon's tint is the g color of the value that composer.l returns for J_2.a.
            T2_2.c(vector, null, iconModifier, (composer.l(colorLocal) as I_2).g, it, 48, 0)
            composer.q(true)
        }
    }
}
