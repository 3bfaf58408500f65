/*
 * Adapts a String callback to Function1. Each incoming value goes, with the callback, to
 * trimAndNotify for kind 0, trimAndSearch for kind 1, or trimAndSubmit for any other kind.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import kotlin.jvm.functions.Function1;

public final class TextCallbackFunction implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Function1 callback;

    public TextCallbackFunction(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to String. A non-String throws ClassCastException, while
                // null passes the cast and reaches the callee.
                return ComposeEditTextKt.trimAndNotify((String) obj, this.callback);
            case 1:
                return ComposeEditTextKt.trimAndSearch((String) obj, this.callback);
            default:
                return ComposeEditTextKt.trimAndSubmit((String) obj, this.callback);
        }
    }
}
