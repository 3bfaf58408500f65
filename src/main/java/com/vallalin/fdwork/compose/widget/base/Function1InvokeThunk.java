/*
 * Turns a stored Function1 into a no-argument action. invoke passes it to onPreviousClick for case
 * 0 and to onNextClick for any other case, so one class covers both directions.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Function1InvokeThunk implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    /**
     * One callback instance can back two of these objects that differ only in the case number.
     */
    public Function1InvokeThunk(Function1 function1, int i) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt$ComposeDatePicker$7.onPreviousClick(this.callback);
            default:
                return ComposeDatePickerKt$ComposeDatePicker$8.onNextClick(this.callback);
        }
    }
}
