/*
 * Builds the search bar's clear button as a single layout node made by hand. The node is a box
 * placed with Alignment.Center, and its modifier carries SelectorSearchClearAction; inside it an
 * icon is drawn with a color read from the consumed N.J_2.a local. The steps run in a fixed order:
 * start the node, create or reuse it, set the key hash, emit the child, end the node. This order
 * keeps the composer's node stack balanced.
 */
package com.vallalin.fdwork.compose.widget.base

import R.Composer
import R.ComposerImpl
import R.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.vallalin.fdwork.template.widget.View_templateKt

class SelectorSearchClearIcon(
    private val textQueryDelegate: MutableState<String>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, unchanged: Int) {
        // The body runs unless the low flag bits equal 2 while the composer is skipping.
        if (unchanged and 3 != 2 || !composer.skipping) {

            // Clear
            val modifier = androidx.compose.foundation.c_2.c(
                androidx.compose.foundation.layout.d_2.r(
                    Modifier,
                    View_templateKt.resize(35, 375, composer, 54, 0)
                ),
                false,
                null,
                SelectorSearchClearAction(textQueryDelegate),
                7
            )
            val policy: MeasurePolicy = y.q_2.e(Alignment.Center, false)
            val composerImpl = composer as ComposerImpl
            val compoundKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            // The modifier is materialized against the composer at this position before the node
            // is opened.
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Constructor
            val applier = composerImpl.applier
            // This is opened here and closed by endNode at the end, so every path in between must
            // leave it balanced.
            composerImpl.startReusableNode()
            // A first composition creates the node; a later composition reuses the node already in
            // the slot table.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setKeyHash = A.b_2.o(ComposeUiNode.Companion, composer, policy, composer, localMap)
            // The key hash is written only on first insertion, or when the remembered value
            // differs from compoundKeyHash. This avoids repeating the write on every
            // recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                r.a_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
            }

            val iconModifier = androidx.compose.foundation.layout.d_2.r(
                Modifier,
                View_templateKt.resize(
                    12,
                    A.b_2.e(ComposeUiNode.Companion, composer, materializedModifier, 375),
                    composer,
                    54,
                    0
                )
            )
            val vector: ImageVector = L.c_2.a()
            val colorSchemeLocal = N.J_2.a
            N.T2_2.c(
                vector,
                null,
                iconModifier,
                (composerImpl.consume(colorSchemeLocal) as N.I_2).g,
                composer,
                48,
                0
            )
            // This closes the node opened by startReusableNode, so the icon emitted above becomes
            // its child.
            composerImpl.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
