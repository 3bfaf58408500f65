/*
 * Wraps one callback as a Function0. Its invoke() hands the callback to the error row's primary
 * action handler when kind is 0, or to the secondary handler for any other kind.
 */
package com.vallalin.fdwork.compose.widget.base.hint;

import kotlin.jvm.functions.Function0;

public final class ErrorRowSupplier implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Function0 callback;

    public ErrorRowSupplier(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeErrorBoxKt$ComposeErrorRow$2$1.invokePrimary(this.callback);
            default:
                return ComposeErrorBoxKt$ComposeErrorRow$2$1.invokeSecondary(this.callback);
        }
    }
}
