/*
 * A stateless Function0 whose kind picks one of four factory calls, creating the input,
 * predictive, constraint layout or motion layout state. Any kind above 2 or below 0 yields the
 * motion layout state.
 */
package com.vallalin.fdwork.compose.widget.base.text;

import kotlin.jvm.functions.Function0;

public final class TextSupplier implements Function0 {
    // Selects which factory invoke() calls
    public final int kind;

    public TextSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt.createInputState();
            case 1:
                return ComposeEditTextKt.createPredictiveState();
            case 2:
                return ComposeEditTextKt.createConstraintLayoutState();
            default:
                return ComposeEditTextKt.createMotionLayoutState();
        }
    }
}
