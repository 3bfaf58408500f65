/*
 * Zero-argument action that forwards a single captured target to one of five app-bar functions,
 * casting it to the type that branch needs. The creator must pair variant with a matching target:
 * 0 a k_2, 1 a Function0, 2 a Context, 3 a BaseViewModel, and any other value an o0_2.
 */
package com.vallalin.fdwork.compose.business.home.appbar;

import R.o0_2;

import W1.k_2;

import android.content.Context;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class AppbarActionSupplier implements Function0 {
    // Selects which function invoke() forwards to.
    public final int variant;
    /**
     * Typed as Object so one class serves all five variants; a mismatched target fails with
     * ClassCastException inside invoke, not at construction.
     */
    public final Object target;

    public AppbarActionSupplier(Object target, int i){
        variant = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int n = variant;
        if (n == 0) {
            return ComposeAppbarHomeMainKt$ComposeAppbarHomeMain$2$2$1.onNavigate((k_2) this.target);
        }
        if (n == 1) {
            return ComposeAppbarHomeMainKt$ComposeAppbarHomeMainTitle$5.invokeTitleAction((Function0) this.target);
        }
        if (n == 2) {
            return ComposeAppbarHomeMainKt.parametersOfContext((Context) this.target);
        }
        if (n == 3) {
            return ComposeAppbarHomeMainKt.parametersOfViewModel((BaseViewModel) this.target);
        }
        // Any variant above 3 or below 0 lands here, so this branch also receives unexpected
        // values.
        return ComposeAppbarHomeMainKt.resolveUserDisplayName((o0_2) this.target);
    }
}
