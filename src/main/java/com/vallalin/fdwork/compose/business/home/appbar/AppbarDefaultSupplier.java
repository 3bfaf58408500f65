/*
 * Parameterless supplier that returns a default from the app bar code, chosen by variant: 0 the
 * nested default action, 1 an initial state, 2 a greeting key, and any other value an initial
 * value. It captures nothing, so instances with the same variant behave alike.
 */
package com.vallalin.fdwork.compose.business.home.appbar;

import kotlin.jvm.functions.Function0;

public final class AppbarDefaultSupplier implements Function0 {
    // Selects which function invoke() forwards to.
    public final int variant;

    public AppbarDefaultSupplier(int i){
        variant = i;
    }

    @Override
    public final Object invoke() {
        int n = variant;
        return (n == 0) ? ComposeAppbarHomeMainKt$ComposeAppbarHomeMain$2$2$1.defaultAction() : (n == 1) ? ComposeAppbarHomeMainKt.initialState() : (n == 2) ? ComposeAppbarHomeMainKt.resolveGreetingKey() : ComposeAppbarHomeMainKt.initialValue();
    }
}
