/*
 * Adapts one Function1 callback into a no-argument function. invoke() hands the same callback to
 * one of four page helpers chosen by $kind, and any kind other than 0, 1 or 2 runs the plain
 * callback case.
 */
package com.vallalin.fdwork.compose.page.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BasePageSupplier1 implements Function0 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    /**
     * Passed unchanged to every target and never called directly in this class.
     */
    public final Function1 $callback;

    public BasePageSupplier1(Function1 function1, int i) {
        this.$kind = i;
        this.$callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ComposeBaseTabPageKt$ComposeBaseTabPage$6.invokeCallback(this.$callback);
            case 1:
                return ComposeBasePageKt.resolveViewModel(this.$callback);
            case 2:
                return ComposeBasePageKt.invalidateViewModel(this.$callback);
            default:
                return ComposeBasePageKt.runCallback(this.$callback);
        }
    }
}
