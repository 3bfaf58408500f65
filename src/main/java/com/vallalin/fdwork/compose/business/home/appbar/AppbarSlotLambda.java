/*
 * Single-argument function with two shapes. Variants 0 to 2 treat the argument as an r_2 scope and
 * lay out a String array at the given size for the app bar, the sorting popup or the status
 * container. Any other variant treats the argument as a Density and computes a drag offset from a
 * w_2 and the size. values is cast per branch, so it must be a String array for variants 0 to 2
 * and a w_2 otherwise.
 */
package com.vallalin.fdwork.compose.business.home.appbar;

import androidx.compose.ui.unit.Density;

import com.vallalin.fdwork.compose.list.ComposeDraggableBoxKt;
import com.vallalin.fdwork.compose.popup.ComposePopupSortingKt;
import com.vallalin.fdwork.compose.widget.status.ComposeStatusContainerKt;

import g0.r_2;

import kotlin.jvm.functions.Function1;

import v.w_2;

public final class AppbarSlotLambda implements Function1 {
    // Selects which function invoke() forwards to.
    public final int variant;
    public final Object values;
    public final float size;

    public AppbarSlotLambda(Object values, float size, int i){
        variant = i;
        this.values = values;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        int n = variant;
        if (n == 0) {
            // The scope cast sits inside each branch because the fallback branch expects a Density
            // instead.
            r_2 scope = (r_2) obj;
            return ComposeAppbarHomeMainKt.arrangeAppbarItems((String[]) this.values, this.size, scope);
        }
        if (n == 1) {
            r_2 scope = (r_2) obj;
            return ComposePopupSortingKt.arrangeSortingItems((String[]) this.values, this.size, scope);
        }
        if (n == 2) {
            r_2 scope = (r_2) obj;
            return ComposeStatusContainerKt.arrangeStatusItems((String[]) this.values, this.size, scope);
        }
        // Reached for variant 3 and for every other value outside 0 to 2.
        Density density = (Density) obj;
        return ComposeDraggableBoxKt.dragOffset((w_2) this.values, this.size, density);
    }
}
