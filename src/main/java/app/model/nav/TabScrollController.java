/*
 * Scrolls a tab row so that the chosen tab sits as near the centre of the visible area as the
 * scroll bounds allow. scrollToTab converts tab positions from Dp to pixels and computes a centred
 * offset. It clamps that offset between 0 and the maximum scroll, then launches a ScrollToTabJob
 * only when the offset differs from the current one. lastIndex makes repeat calls for the same
 * index return at once.
 */
package app.model.nav;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import app.compose.sheet.ComposeContext;
import coroutines.CoroutineBuilders;
import foundation.EditTextStyle;
import motion.LayoutDirection2;

public final class TabScrollController {
    public final EditTextStyle layoutState;
    public final ComposeContext coroutineScope;
    public final LayoutDirection2 scrollState;
    public Integer lastIndex;

    public TabScrollController(EditTextStyle layoutState, ComposeContext coroutineScope, LayoutDirection2 scrollState) {
        this.layoutState = layoutState;
        this.coroutineScope = coroutineScope;
        this.scrollState = scrollState;
    }

    public final void scrollToTab(Density density, int viewportWidth, ArrayList tabPositions, int targetIndex) {
        Integer num = this.lastIndex;
        if (num != null && num.intValue() == targetIndex) {
            return;
        }
        
        // Stored before the bounds check, so an index with no tab is also remembered and its
        // repeat calls return early.
        this.lastIndex = targetIndex;
        
        TabPlacement tabPlacement = (TabPlacement) CollectionsKt.getOrNull(tabPositions, targetIndex);
        if (tabPlacement == null) return;
        
        // last never sees an empty list here, since getOrNull above already returned null for one.
        TabPlacement lastTab = (TabPlacement) CollectionsKt.last(tabPositions);
        int rightEnd = viewportWidth + density.roundToPx_0680j_4(Dp.constructor_impl(lastTab.left + lastTab.width));
        
        int viewportElementWidth = rightEnd - this.layoutState.maxValueState.getIntValue();
        
        int itemLeft = density.roundToPx_0680j_4(tabPlacement.left);
        int itemWidth = density.roundToPx_0680j_4(tabPlacement.width);
        
        // With rightEnd 1000, maxValueState 600 (visible width 400), a tab at 500 and a width of
        // 100, this gives 500 - (200 - 50) = 350, which lies within 0 to 600 and is kept.
        int centeredScroll = itemLeft - ((viewportElementWidth / 2) - (itemWidth / 2));
        
        int maxScroll = RangesKt.coerceAtLeast(rightEnd - viewportElementWidth, 0);
        int targetScroll = RangesKt.coerceIn(centeredScroll, 0, maxScroll);
        
        if (this.layoutState.valueState.getIntValue() != targetScroll) {
            ScrollToTabJob scrollAction = new ScrollToTabJob(this, targetScroll, null);
            CoroutineBuilders.launch(this.coroutineScope, null, scrollAction, 3);
        }
    }
}
