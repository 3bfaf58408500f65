/*
 * Defers building span data from three captured lists until invoke runs. kind picks one of three
 * ComposeFlexDescKt builders, and each receives the lists in the same first, second, third order.
 */
package com.vallalin.fdwork.compose.widget.base;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FlexDescListSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * The three lists are held by reference, so changes the caller makes before invoke are
     * reflected in the built result.
     */
    public final List first;
    public final List second;
    public final List third;

    public FlexDescListSupplier(List first, List second, List third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 builds secondary spans and 1 builds highlight spans. Any other value, such as 2,
        // uses buildHighlightSpansFallback.
        switch (this.kind) {
            case 0:
                return ComposeFlexDescKt.buildSecondarySpans(this.first, this.second, this.third);
            case 1:
                return ComposeFlexDescKt.buildHighlightSpans(this.first, this.second, this.third);
            default:
                return ComposeFlexDescKt.buildHighlightSpansFallback(this.first, this.second, this.third);
        }
    }
}
