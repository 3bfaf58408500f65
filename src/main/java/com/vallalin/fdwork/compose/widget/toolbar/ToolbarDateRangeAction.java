/*
 * Forwards a single argument, together with the two o0_2 values state and range, to a static
 * helper and returns its result. Selector 0 treats the argument as a RequestDateRangeInput, and
 * any other selector treats it as a java.util.Date.
 */
package com.vallalin.fdwork.compose.widget.toolbar;

import R.o0_2;

import com.vallalin.fdwork.model.request.common.RequestDateRangeInput;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class ToolbarDateRangeAction implements Function1 {
    public final int selector;
    public final o0_2 state;
    public final o0_2 range;

    public ToolbarDateRangeAction(int selector, o0_2 state, o0_2 range) {
        this.selector = selector;
        this.state = state;
        this.range = range;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selector) {
            case 0:
                // An argument of the wrong type for the chosen selector fails at this cast with
                // ClassCastException.
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.j(this.state, this.range, (RequestDateRangeInput) obj);
                return result;
            default:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.d(this.state, this.range, (Date) obj);
                return result;
        }
    }
}
