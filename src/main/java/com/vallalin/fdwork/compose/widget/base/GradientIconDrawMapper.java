/*
 * Pairs two long color values with one of two ComposeGradientIconKt draw routines behind a
 * Function1, casting the argument to the scope that routine needs.
 */
package com.vallalin.fdwork.compose.widget.base;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class GradientIconDrawMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Both routines receive these in start, end order; they are forwarded unchanged.
     */
    public final long startColor;
    public final long endColor;

    public GradientIconDrawMapper(long startColor, long endColor, int kind) {
        this.kind = kind;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        // Kind 0 needs a ContentDrawScope and calls drawGradientRect. Any other kind needs a
        // CacheDrawScope, and a wrong scope type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposeGradientIconKt.drawGradientRect(this.startColor, this.endColor, (ContentDrawScope) scope);
            default:
                return ComposeGradientIconKt.cacheGradientDraw(this.startColor, this.endColor, (CacheDrawScope) scope);
        }
    }
}
