/*
 * No-argument callback over one untyped target whose expected type depends on selector. Selectors
 * 0 and 1 cast the target to Function1 and pass it to two different helpers, and any other
 * selector casts it to ConfigFormModel for ComposeToolbarKt.a.
 */
package com.vallalin.fdwork.compose.widget.toolbar;

import Y1.ConfigFormModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarThunk implements Function0 {
    public final int selector;
    public final Object target;

    /**
     * Arguments come target first and selector second, the reverse of the other toolbar callbacks;
     * the target's type is only checked when invoke casts it.
     */
    public ToolbarThunk(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.b((Function1) this.target);
                return result;
            case 1:
                result = ComposeToolbarKt$ComposeToolbarTimesheet$1$1$1$1.a((Function1) this.target);
                return result;
            default:
                result = ComposeToolbarKt.a((ConfigFormModel) this.target);
                return result;
        }
    }
}
