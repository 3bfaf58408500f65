/*
 * Exposes three gradient drawing routines, all using the captured k_2 value, as one Function1
 * type. The single argument is cast to a different Compose scope type for each kind. The caller
 * must therefore pass the scope that matches the kind it chose.
 */
package com.vallalin.fdwork.compose.widget.base;

import I1.k_2;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class GradientDrawMapper implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final k_2 gradientStyle;

    public GradientDrawMapper(k_2 gradientStyle, int kind) {
        this.kind = kind;
        this.gradientStyle = gradientStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        // Kind 0 expects a DrawScope and 1 a CacheDrawScope; any other value expects a
        // ContentDrawScope. A scope of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposeGradientFunctionKt.drawGradientCircle(this.gradientStyle, (DrawScope) scope);
            case 1:
                return ComposeGradientFunctionKt.drawWithCacheGradient(this.gradientStyle, (CacheDrawScope) scope);
            default:
                return ComposeGradientFunctionKt.drawContentGradient(this.gradientStyle, (ContentDrawScope) scope);
        }
    }
}
