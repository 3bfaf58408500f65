/*
 * Returns the result of createGradientColorList on each invoke(), holding no state and taking no
 * arguments.
 */
package com.vallalin.fdwork.compose.widget.handler;

import kotlin.jvm.functions.Function0;

public final class HighlightSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return HighlightHandlerKt$highlightHandler$1$1.createGradientColorList();
    }
}
