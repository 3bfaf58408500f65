/*
 * One-argument callback that forwards its argument, together with the o0_2 held in state, to one
 * of two static helpers picked by selector, and returns that helper's result unchanged.
 */
package com.vallalin.fdwork.compose.widget.toolbar;

import R.o0_2;

import kotlin.jvm.functions.Function1;

public final class ToolbarBooleanIntegerAction implements Function1 {
    public final int selector;
    public final o0_2 state;

    public ToolbarBooleanIntegerAction(int selector, o0_2 state) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selector) {
            case 0:
                // booleanValue() throws NullPointerException on a null argument, while the Integer
                // cast in the other branch passes null through.
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1.a(this.state, ((Boolean) obj).booleanValue());
                return result;
            default:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.f((Integer) obj, this.state);
                return result;
        }
    }
}
