/*
 * Packages a fixed set of tab-rendering arguments into a two-argument function that a caller
 * invokes later with a Composer and an Integer. invoke() passes all eleven captured values to one
 * of two ComposeBaseTabsKt functions, unchanged and in the same order, and adds the two call
 * arguments at the end. Selector 0 goes to baseTabs and any other value goes to baseTabsContent,
 * so both paths share the same captured state.
 */
package com.vallalin.fdwork.compose.widget.tabs;

import app.usecase.TabsViewModel;

import app.coroutines.BringIntoViewNode;

import runtime.Composer;

import androidx.compose.ui.Modifier;

import com.vallalin.fdwork.model.config.ModelConfigJson;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class BaseTabsContentLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int $index;
    public final ModelConfigJson $configJson;
    public final boolean $enabled;
    public final long $endOffset;
    public final int $firstIndex;
    public final HashMap $itemIndexMap;
    public final List $items;
    public final int $lastIndex;
    public final Modifier $modifier;
    public final long $startOffset;
    public final BringIntoViewNode $tabStyle;
    public final TabsViewModel $tabsScope;

    /**
     * The parameter order differs from the field order. The selector comes last as i3, while i and
     * i2 become $firstIndex and $lastIndex, so callers must pass them in exactly this order.
     */
    public BaseTabsContentLambda(Modifier modifier, TabsViewModel tabsViewModel, ModelConfigJson modelConfigJson, List list, BringIntoViewNode bringIntoViewNode, long j, long j2, HashMap hashMap, boolean z, int i, int i2, int i3) {
        this.$index = i3;
        this.$modifier = modifier;
        this.$tabsScope = tabsViewModel;
        this.$configJson = modelConfigJson;
        this.$items = list;
        this.$tabStyle = bringIntoViewNode;
        this.$startOffset = j;
        this.$endOffset = j2;
        this.$itemIndexMap = hashMap;
        this.$enabled = z;
        this.$firstIndex = i;
        this.$lastIndex = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$index) {
            case 0:
                return ComposeBaseTabsKt.baseTabs(this.$modifier, this.$tabsScope, this.$configJson, this.$items, this.$tabStyle, this.$startOffset, this.$endOffset, this.$itemIndexMap, this.$enabled, this.$firstIndex, this.$lastIndex, (Composer) obj, (Integer) obj2);
            default:
                return ComposeBaseTabsKt.baseTabsContent(this.$modifier, this.$tabsScope, this.$configJson, this.$items, this.$tabStyle, this.$startOffset, this.$endOffset, this.$itemIndexMap, this.$enabled, this.$firstIndex, this.$lastIndex, (Composer) obj, (Integer) obj2);
        }
    }
}
