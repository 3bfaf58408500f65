/*
 * Defers one of two calls that both receive the same callback and state holder. When invoke runs,
 * the case number chooses between invokeDatePickerAction and invokeDatePickerDismiss.
 */
package com.vallalin.fdwork.compose.widget.base;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class DatePickerThunk implements Function0 {
    public final int caseIndex;
    public final Function0 callback;
    public final o0_2 state;

    /**
     * The case number comes last here. 0 selects the action helper, and any other value selects
     * the dismiss helper.
     */
    public DatePickerThunk(Function0 function0, o0_2 mutableState, int i) {
        this.caseIndex = i;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt.invokeDatePickerAction(this.callback, this.state);
            default:
                return ComposeDatePickerKt.invokeDatePickerDismiss(this.callback, this.state);
        }
    }
}
