/*
 * Wraps one of two no-argument actions on a captured navigator in the Function0 type, so a caller
 * can hold either behind one interface; kind picks the action each time invoke runs.
 */
package com.vallalin.fdwork.compose.widget.appbar;

import W1.k_2;

import kotlin.jvm.functions.Function0;

public final class AppbarTitleSupplier implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final k_2 navigator;

    public AppbarTitleSupplier(k_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 reaches onNavigatorClick; every other value, for example 1 or -5, falls
        // through to onNavigatorAction.
        switch (this.kind) {
            case 0:
                return ComposeBaseAppbarKt$ComposeBaseAppbar$1$1$2$1.onNavigatorClick(this.navigator);
            default:
                return ComposeBaseAppbarKt$ComposeBaseAppbar$1$1$2$1.onNavigatorAction(this.navigator);
        }
    }
}
