/*
 * Shares one Function1 among three switcher layout builders that take the same ids and four size
 * values. Kinds 0 and 1 cast the argument to g0.r_2, and any other kind casts it to g0.W_2 and
 * calls applySwitchMotionScene.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function1;

public final class SwitcherContentMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final String[] ids;
    public final float width;
    public final float height;
    public final float thumbSize;
    public final float thumbPadding;

    /**
     * The four floats are forwarded in width, height, thumbSize, thumbPadding order. Since all are
     * floats, swapping two at a call site compiles but puts each value in the other's slot.
     */
    public SwitcherContentMapper(String[] ids, float width, float height, float thumbSize, float thumbPadding, int kind) {
        this.kind = kind;
        this.ids = ids;
        this.width = width;
        this.height = height;
        this.thumbSize = thumbSize;
        this.thumbPadding = thumbPadding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        float thumbSize = this.thumbSize;
        float height = this.height;
        float width = this.width;
        String[] ids = this.ids;
        // Unlike GuidesStepsMapper, the cast happens inside each branch because the default branch
        // needs g0.W_2 rather than g0.r_2. Passing the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposeSwitcherKt.applySwitchConstraints(ids, width, height, thumbSize, this.thumbPadding, (g0.r_2) scope);
            case 1:
                return ComposeSwitcherKt.applyInvertedConstraints(ids, width, height, thumbSize, this.thumbPadding, (g0.r_2) scope);
            default:
                return ComposeSwitcherKt.applySwitchMotionScene(ids, width, height, thumbSize, this.thumbPadding, (g0.W_2) scope);
        }
    }
}
