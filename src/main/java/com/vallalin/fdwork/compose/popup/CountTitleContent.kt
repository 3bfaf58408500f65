/*
 * Draws the count badge. When the count state holds text, it emits one centered box node whose
 * modifier uses the palette's badgeBackground and RoundedShapes.percent(50), with the count text
 * inside in badgeContent. When the text is null, it emits nothing. The badge size comes from
 * resize with 17 and the screen width. FilterSearchRowContent builds it as the content of the
 * fetch-state box.
 */
package com.vallalin.fdwork.compose.popup

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.vallalin.fdwork.compose.widget.base.text.ComposeTitleText
import com.vallalin.fdwork.template.widget.resize

import layoutpolicy.BoxPolicies

import material.ColorPalette
import material.PaletteLocals

import nodesteps.NodeSteps

import nodeutil.NodeUpdates

import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.MutableValueState

import shapes.RoundedShapes

internal class CountTitleContent(
    private val screenWidth: Int,
    private val countState: MutableValueState
) : Function2<ComposeContext, Int, Unit>
{
    override fun invoke(composer: ComposeContext, changed: Int)
    {
        // Nothing changed: reuse the previous composition
        if ((changed and 0x3) == 2)
        {
            val impl = composer as ComposeContextImpl
            if (impl.isSkipping())
            {
                impl.skipToGroupEnd()
                return
            }
        }
        // countText starts as null in the list entry composable, so the badge shows only once
        // something stores text in that state.
        if (countState.getCountText() != null)
        {
            val size = resize(17, screenWidth, composer, 6, 0)
            val companion = Modifier.Companion
            val paletteLocal = PaletteLocals.localPalette
            val impl = composer as ComposeContextImpl
            val modifier = d_2.x(
                d_2.h(
                    a_2.b(companion, (impl.consume(paletteLocal) as ColorPalette).badgeBackground, RoundedShapes.percent(50)),
                    size
                ),
                size,
                0.0f,
                2
            )
            val center = Alignment.Center
            val width = screenWidth
            val count = countState
            // The box measure policy uses Alignment.Center, so the count text sits in the middle
            // of the badge.
            val policy = BoxPolicies.boxMeasurePolicy(center, false)
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentLocals()
            val materialized = composer.materializeModifier(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // The node is created on first insertion and reused afterwards. Its policy and locals
            // are set on each pass, while the key hash is written only when inserting or when the
            // remembered hash differs.
            impl.startReusableNode()
            if (impl.inserting)
            {
                impl.createNode(constructor)
            }
            else
            {
                impl.useNode()
            }
            val setKeyHash = NodeUpdates.setPolicyAndLocals(nodeCompanion, composer, policy, composer, locals)
            if (impl.inserting || impl.rememberedValue() != keyHash)
            {
                NodeSteps.setKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            val titleModifier = androidx.compose.foundation.layout.a_2.n(
                companion,
                resize(3, NodeUpdates.applyModifier(nodeCompanion, composer, materialized, width), composer, 6, 0),
                0.0f,
                2
            )
            // The text is read from the state again here instead of reusing the value from the
            // null check above.
            val title = count.getCountText()
            val titleColor = ((composer as ComposeContextImpl).consume(paletteLocal) as ColorPalette).badgeContent
            ComposeTitleText(
                titleModifier, title, null, null, null, null, null, false, false, 10, width,
                titleColor, 0, false, null, null, null, null, null, composer, 805306368, 0, 520700
            )
            // Closes the badge node, which is opened only when the text is non-null.
            impl.end(true)
        }
    }
}
