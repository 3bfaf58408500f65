/*
 * Takes no argument and stores only a final mode; each invoke calls one of six state factories
 * again, so nothing is cached in this class.
 */
package com.vallalin.fdwork.compose.page.base;

import kotlin.jvm.functions.Function0;

// Creates an initial state; the factory is picked by mode.
public final class BasePageSupplier implements Function0 {

    public final int mode;

    @Override
    public final Object invoke() {
        if (mode == 0) {
            return ComposeBasePageKt$ComposeBasePage$3.createShowPopupState();
        }
        else if (mode == 1) {
            return ComposeBasePageKt.createPageState();
        }
        else if (mode == 2) {
            return ComposeBasePageKt.createRefreshState();
        }
        else if (mode == 3) {
            return ComposeBasePageKt.createDialogState();
        }
        else if (mode == 4) {
            return ComposeBasePageKt.createLoadingState();
        }
        // Modes 0 to 4 have their own factories; every other value, for example 5, 9 or -1,
        // reaches createTabState.
        return ComposeBaseTabPageKt.createTabState();
    }

    public BasePageSupplier(int mode) {
        this.mode = mode;
    }
}
