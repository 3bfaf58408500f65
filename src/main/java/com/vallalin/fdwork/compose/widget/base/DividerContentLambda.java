/*
 * Captures every argument of a divider drawing call so the call can be run again later as a
 * Function2 that takes two more values. kind picks one of two ComposeDividersKt entry points, and
 * both receive the same nine stored values plus the two per-call values.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DividerContentLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Modifier modifier;
    public final int mode;
    public final long color;
    public final float thickness;
    /**
     * Boxed, so it can hold null. It is forwarded as-is and never unboxed here.
     */
    public final Integer startInset;
    public final Integer endInset;
    /**
     * Stored by reference, so later writes to the caller's array are seen when invoke runs.
     */
    public final float[] intervals;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last here, although it is the first field assigned. All other values are stored
     * exactly as given.
     */
    public DividerContentLambda(Modifier modifier, int mode, long color, float thickness, Integer startInset, Integer endInset, float[] intervals, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.mode = mode;
        this.color = color;
        this.thickness = thickness;
        this.startInset = startInset;
        this.endInset = endInset;
        this.intervals = intervals;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        n_2 composerState = (n_2) composer;
        // The second argument is unboxed before the switch. A null value throws
        // NullPointerException, and a non-Integer throws ClassCastException, whatever the kind.
        int intValue = ((Integer) changedFlags).intValue();
        // Kind 0 reaches recomposeDashedDivider. Any other value reaches recomposeDashedDividerAlt
        // with the same eleven arguments.
        switch (kind) {
            case 0:
                return ComposeDividersKt.recomposeDashedDivider(this.modifier, this.mode, this.color, this.thickness, this.startInset, this.endInset, this.intervals, this.changed, this.defaults, composerState, intValue);
            default:
                return ComposeDividersKt.recomposeDashedDividerAlt(this.modifier, this.mode, this.color, this.thickness, this.startInset, this.endInset, this.intervals, this.changed, this.defaults, composerState, intValue);
        }
    }
}
