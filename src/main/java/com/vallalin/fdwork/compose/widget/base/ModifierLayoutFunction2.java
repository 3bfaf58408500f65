/*
 * Stores the arguments of a divider call so that it can be replayed as a two-argument function.
 * invoke receives an n_2 value and an Integer, appends them to the seven captured values, and then
 * calls one of two divider helpers. Both branches pass the same values in the same order, and only
 * the helper differs.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.n_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierLayoutFunction2 implements Function2 {
    public final int caseIndex;
    public final int index;
    public final Integer maxWidth;
    public final Integer minWidth;
    public final Modifier modifier;
    public final long seed;
    public final int spacingEnd;
    public final int spacingStart;

    /**
     * The case number is the last parameter, after the two spacing values. minWidth and maxWidth
     * may be null because they stay boxed.
     */
    public ModifierLayoutFunction2(Modifier modifier, int i, long j, Integer num, Integer num2, int i2, int i3, int i4) {
        this.caseIndex = i4;
        this.modifier = modifier;
        this.index = i;
        this.seed = j;
        this.minWidth = num;
        this.maxWidth = num2;
        this.spacingStart = i2;
        this.spacingEnd = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Integer num = this.minWidth;
                Integer num2 = this.maxWidth;
                // The second invoke argument must be a non-null Integer, because intValue is
                // called on it.
                return ComposeDividersKt.recomposeBaseDividerAlt(this.modifier, this.index, this.seed, num, num2, this.spacingStart, this.spacingEnd, (n_2) obj, ((Integer) obj2).intValue());
            default:
                // Any case other than 0 reaches recomposeBaseDivider.
                return ComposeDividersKt.recomposeBaseDivider(this.modifier, this.index, this.seed, this.minWidth, this.maxWidth, this.spacingStart, this.spacingEnd, (n_2) obj, ((Integer) obj2).intValue());
        }
    }
}
