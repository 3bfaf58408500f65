/*
 * No-argument callback that hands its one o0_2 state to one of six static helpers picked by
 * selector and returns that helper's result. Selectors 0 to 4 use helpers on
 * ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1, and 5 and every other value fall through to
 * ComposeToolbarKt.b.
 */
package com.vallalin.fdwork.compose.widget.toolbar;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class ToolbarSupplier implements Function0 {
    /**
     * Fixed at construction and never range-checked, so values below 0 or above 5 behave like 5.
     */
    public final int selector;
    public final o0_2 state;

    public ToolbarSupplier(int selector, o0_2 state) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.h(this.state);
                return result;
            case 1:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.e(this.state);
                return result;
            case 2:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.c(this.state);
                return result;
            case 3:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.i(this.state);
                return result;
            case 4:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.g(this.state);
                return result;
            default:
                result = ComposeToolbarKt.b(this.state);
                return result;
        }
    }
}
