/*
 * Stores two untyped values and a final mode, then on invoke casts them to the types the chosen
 * page action needs and returns that action's result.
 */
package com.vallalin.fdwork.compose.page.base;

import R.m0_2;
import R.o0_2;

import W1.k_2;

import X1.d_2;
import X1.g_2;

import android.content.Context;

import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJson;

import kotlin.jvm.functions.Function0;

// The types of the two captured values depend on mode.
public final class BasePageActionThunk implements Function0 {
    public final Object first;
    public final Object second;

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode == 0) {
            return ComposeBasePageKt$ComposeBasePage$3$1$3$3.lookupPlaceholderFlag(((d_2) first), ((ModelFlex) second));
        }
        else if (mode == 1) {
            return ComposeBasePageKt$ComposeBasePage$3$1$4$2$1.updateToggle(((m0_2) first), ((o0_2) second));
        }
        else if (mode == 2) {
            return ComposeBaseTabPageKt$ComposeBaseTabPage$6.handleConfigAction(((Context) first), ((ModelConfigJson) second));
        }
        else if (mode == 3) {
            // The arguments go out in reverse order here: second, cast to k_2, comes before first,
            // the Context.
            return ComposeBaseTabPageKt$ComposeBaseTabPage$6.handleNavigation(((k_2) second), ((Context) first));
        }
        // Every mode outside 0 to 3 lands here, again with second passed first, so mode 4 needs
        // the g_2 in first and the o0_2 in second.
        return ComposeBaseTabPageKt$ComposeBaseTabPage$6.handleStateAction(((o0_2) second), ((g_2) first));
    }

    public BasePageActionThunk(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
