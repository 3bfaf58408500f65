/*
 * Composes the content of one filter row. The row is clickable and holds a leading spacer, the
 * item's key as title, a spacer, a fetch-state box wrapping the count badge, and a trailing spacer
 * of twice the padding. Tapping the row runs a remembered click closure built from the view model,
 * the item and the dismiss callback. The title is highlighted when the selected key equals the
 * item's key. The fetch state, refresh flag and count states belong to the list entry composable.
 * This class reads only the fetch state and hands the flag and count to its children.
 */
package com.vallalin.fdwork.compose.popup

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.vallalin.fdwork.compose.widget.base.ComposeFetchStateRowAnimBox
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.text.ComposeTitleText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin

import composable.ComposableLambdas

import layoutpolicy.Arrangements
import layoutpolicy.RowPolicies

import material.ColorPalette
import material.PaletteLocals

import nodesteps.NodeSteps

import runtime.ComposeContext
import runtime.ComposeContextConstants
import runtime.ComposeContextImpl
import runtime.MutableValueState
import runtime.RuntimeFunctions
import runtime.ValueState

import viewmodel.FilterTabsViewModel

internal class FilterSearchRowContent(
    private val screenWidth: Int,
    private val vmTabs: FilterTabsViewModel,
    private val item: ModelFlex,
    private val onDismiss: () -> Unit,
    private val padding: Float,
    private val selectKey: ValueState,
    private val fetchState: MutableValueState,
    private val refreshFlag: MutableValueState,
    private val count: MutableValueState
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
        val companion = Modifier.Companion
        val rowModifier = d_2.j(d_2.f(companion, 1.0f), resize(50, screenWidth, composer, 6, 0), 0.0f, 2)
        val impl = composer as ComposeContextImpl
        impl.startReplaceGroup(-1017686857)
        // The click closure is rebuilt when the view model or item instance changes or onDismiss
        // differs; otherwise the remembered closure is reused.
        val invalid = impl.changedInstance(vmTabs) or impl.changedInstance(item) or impl.changed(onDismiss)
        var onClick = impl.rememberedValue()
        val empty = ComposeContextConstants.empty
        if (invalid || onClick == empty)
        {
            onClick = ComposePopupSortingComposePopupFilterSearchClosure3x1x1x2x1x1(vmTabs, item, onDismiss)
            impl.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = onClick as Function0<Unit>
        impl.end(false)
        val clickableModifier = c_2.c(rowModifier, false, null, clickAction, 7)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, centerVertically, impl, 48)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = impl.materializeModifier(clickableModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        // As with the count badge, the row node is created when inserting and reused otherwise,
        // and the modifier is set after the policy and locals.
        impl.startReusableNode()
        if (impl.inserting)
        {
            impl.createNode(constructor)
        }
        else
        {
            impl.useNode()
        }
        val setKeyHash = NodeSteps.setPolicyAndLocals(nodeCompanion, impl, rowPolicy, impl, locals)
        if (impl.inserting || impl.rememberedValue() != keyHash)
        {
            NodeSteps.setKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        RuntimeFunctions.setNodeValue(impl, materialized, nodeCompanion.SetModifier)
        SpacerInnerHorizontal(padding, impl, 0, 0)
        val titleModifier = a_2.n(companion, 0.0f, resize(15, screenWidth, impl, 6, 0), 1)
        // keyOf(item) serves both as the shown title and as the value compared with the selected
        // key.
        val title = FilterTabsViewModel.keyOf(item)
        val titleColor: Long
        // Each color branch opens its own group key and closes it before the shared title call.
        if (selectKey.getSelectedKey() == FilterTabsViewModel.keyOf(item))
        {
            impl.startReplaceGroup(51646895)
            titleColor = (impl.consume(PaletteLocals.localPalette) as ColorPalette).selectedText
            impl.end(false)
        }
        else
        {
            impl.startReplaceGroup(51649137)
            titleColor = (impl.consume(PaletteLocals.localPalette) as ColorPalette).normalText
            impl.end(false)
        }
        ComposeTitleText(
            titleModifier, null, title, null, null, null, null, false, false, 0, null,
            titleColor, 0, false, null, null, null, null, null, impl, 0, 0, 522234
        )
        SpacerInnerHorizontal(semiHMargin(impl, 0), impl, 0, 0)
        // The fetch state is read once per composition and passed to the box as a plain value.
        val state = fetchState.getFetchStateValue()
        impl.startReplaceGroup(51657658)
        // The refresh action is remembered with no change check, so it stays bound to the refresh
        // flag from the first composition. Toggling that flag changes the count effect's key in
        // the list entry composable.
        var onRefresh = impl.rememberedValue()
        if (onRefresh == empty)
        {
            onRefresh = RefreshToggleAction(refreshFlag)
            impl.updateRememberedValue(onRefresh)
        }
        @Suppress("UNCHECKED_CAST")
        val refreshAction = onRefresh as Function0<Unit>
        impl.end(false)
        // CountTitleContent is passed as the box content and reads the count state itself, so this
        // row never reads the count text.
        ComposeFetchStateRowAnimBox(
            state,
            0,
            refreshAction,
            ComposableLambdas.remembered(521062340, CountTitleContent(screenWidth, count), impl),
            impl,
            3456,
            2
        )
        // The trailing spacer is twice the leading padding.
        SpacerInnerHorizontal(padding * 2, impl, 0, 0)
        impl.end(true)
    }
}
