/*
 * Defers one of three calls on a single stored target until invoke runs, and the variant fixed at
 * construction chooses the call.
 */
package com.vallalin.fdwork.compose.page.function;

import W1.k_2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class HomeFunctionContextThunk implements Function0 {
    public final int variant;
    public final Object target;

    public HomeFunctionContextThunk(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposeHomeFunctionSettingsKt.contextParameters((Context) this.target);
            case 1:
                return ComposeHomeFunctionsKt.contextParameters((Context) this.target);
            // Every variant besides 0 and 1 ends up here, so target must then be a k_2 or the cast
            // throws.
            default:
                return ComposeHomeFunctionsKt$ComposeHomeFunctions$5$1.invoke$lambda$0((k_2) this.target);
        }
    }
}
