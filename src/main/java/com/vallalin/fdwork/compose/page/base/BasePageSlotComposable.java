/*
 * Captures one int, named seed, and a final mode. Each invoke reruns one of seven composables with
 * that int plus the first argument cast to n_2 and the second unboxed to int.
 */
package com.vallalin.fdwork.compose.page.base;

import R.n_2;

import com.vallalin.fdwork.compose.page.my.ComposeHomeMyAboutKt;
import com.vallalin.fdwork.compose.precheck.ComposeSearchPreCheckAdvanceKt;
import com.vallalin.fdwork.compose.widget.base.ComposeSpacesKt;
import com.vallalin.fdwork.compose.widget.base.ComposeSwitcherKt;
import com.vallalin.fdwork.compose.widget.toolbar.ComposeToolbarKt;

import kotlin.jvm.functions.Function2;

// Re-invokes one of several composables that take a single int argument.
public final class BasePageSlotComposable implements Function2 {
    /**
     * seed is passed through unchanged as the first argument in every branch, so instances built
     * with different seeds differ only in that value.
     */
    public final int seed;

    public final int mode;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch unboxes changed, so a null or non-Integer second argument fails before any
        // target runs.
        if (mode == 0) {
            return ComposeBasePageKt.recomposePageSlot(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 1) {
            return ComposeHomeMyAboutKt.invokeComposePageHomeMyAbout(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 2) {
            return ComposeSearchPreCheckAdvanceKt.recomposeSearchPreCheckAdvance(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 3) {
            return ComposeSpacesKt.recomposeSpacerCard(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 4) {
            return ComposeSwitcherKt.invokeComposeTestSwitcher(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        else if (mode == 5) {
            return ComposeSwitcherKt.invokeComposeTestSwitcher2(seed, ((n_2) composer), ((Integer) changed).intValue());
        }
        // Modes from 6 up and all negative modes reach recomposeToolbar, for example mode 6 or -1.
        return ComposeToolbarKt.recomposeToolbar(seed, ((n_2) composer), ((Integer) changed).intValue());
    }

    public BasePageSlotComposable(int seed, int mode) {
        this.mode = mode;
        this.seed = seed;
    }
}
