/*
 * Runs one horizontal spacer call again as a Function2, using the stored size and two ints plus
 * the two per-call values. Unlike its neighbours, it has no kind and a single target.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import kotlin.jvm.functions.Function2;

public final class SpacerContentLambda implements Function2 {
    public final float size;
    public final int changed;
    public final int defaults;

    /**
     * size comes last in the constructor but first in the forwarded call.
     */
    public SpacerContentLambda(int changed, int defaults, float size) {
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Unboxing the second argument throws NullPointerException on null.
        return ComposeSpacesKt.recomposeSpacerInnerHorizontal(this.size, this.changed, this.defaults, (n_2) composer, ((Integer) changedFlags).intValue());
    }
}
