/*
 * Binds one Function1 callback and turns a single incoming argument into a call on a tab or page
 * helper. Kind 0 treats the argument as a DisposableScope for an effect, and other kinds treat it
 * as a Boolean toggle value.
 */
package com.vallalin.fdwork.compose.page.base;

import runtime.DisposableScope;

import kotlin.jvm.functions.Function1;

public final class BaseTabPageResultFunction implements Function1 {
    // Selects which page callback invoke() delegates to
    public final int $kind;
    public final Function1 $callback;

    public BaseTabPageResultFunction(Function1 function1, int i) {
        this.$kind = i;
        this.$callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return ComposeBaseTabPageKt$ComposeBaseTabPage$6.disposeEffect(this.$callback, (DisposableScope) obj);
            default:
                // A null argument fails here on unboxing, before onToggle is reached.
                return ComposeBasePageKt.onToggle(this.$callback, ((Boolean) obj).booleanValue());
        }
    }
}
