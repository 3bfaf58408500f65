/*
 * Stores an info text, a long color and two ints so an info call can be run again as a Function2.
 * Kind 0 forwards to composeInfoUpdate and any other kind to composeInfoRestart. Both receive
 * text, color, the two stored ints and then the two per-call values, in that order.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import kotlin.jvm.functions.Function2;

public final class InfoContentLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final String text;
    public final long color;
    public final int changed;
    public final int defaults;

    public InfoContentLambda(String text, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        n_2 composerState = (n_2) composer;
        // Unboxed before the switch, so a null or non-Integer second argument throws before either
        // target runs.
        int intValue = ((Integer) changedFlags).intValue();
        int changed = this.changed;
        int defaults = this.defaults;
        String text = this.text;
        long color = this.color;
        switch (kind) {
            case 0:
                return ComposeInfoKt.composeInfoUpdate(text, color, changed, defaults, composerState, intValue);
            default:
                return ComposeInfoKt.composeInfoRestart(text, color, changed, defaults, composerState, intValue);
        }
    }
}
