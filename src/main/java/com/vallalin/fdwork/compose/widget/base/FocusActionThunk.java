/*
 * Holds a focus manager, a one-argument callback and a no-argument action. On invoke it passes all
 * three, in that order, to one of two clearFocusAndConfirm helpers: case 0 uses the one in
 * ComposeSearchActions$3, and any other case uses the one in $4.
 */
package com.vallalin.fdwork.compose.widget.base;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusActionThunk implements Function0 {
    public final Function0 action;
    public final int caseIndex;
    public final FocusManager focusManager;
    public final Function1 onValue;

    /**
     * Nothing here checks for null. A null manager, callback or action is stored and only reaches
     * a helper when invoke runs.
     */
    public FocusActionThunk(FocusManager focusManager, Function1 function1, Function0 function0, int i) {
        this.caseIndex = i;
        this.focusManager = focusManager;
        this.onValue = function1;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeSearchKt$ComposeSearchActions$3.clearFocusAndConfirm(this.focusManager, this.onValue, this.action);
            default:
                return ComposeSearchKt$ComposeSearchActions$4.clearFocusAndConfirm(this.focusManager, this.onValue, this.action);
        }
    }
}
