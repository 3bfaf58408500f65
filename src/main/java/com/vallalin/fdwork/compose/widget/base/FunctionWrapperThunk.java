/*
 * Adapts a stored no-argument callback so that one class can serve seven call sites. The case
 * number picks which of seven static helpers receives the callback, and each helper takes only
 * that callback.
 */
package com.vallalin.fdwork.compose.widget.base;

import kotlin.jvm.functions.Function0;

public final class FunctionWrapperThunk implements Function0 {
    public final int caseIndex;
    public final Function0 callback;

    public FunctionWrapperThunk(int i, Function0 function0) {
        this.caseIndex = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 5 each map to one helper, and invoke returns whatever the chosen helper
        // returns.
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt$ComposeDataRangePickerDialog$4$1.invokeDismiss(this.callback);
            case 1:
                return ComposeDatePickerKt$ComposeDataRangePickerDialog$4$1$2.invokeDismiss(this.callback);
            case 2:
                return ComposeDatePickerKt$ComposeDatePickerDialog$3.invokeDismiss(this.callback);
            case 3:
                return ComposeDatePickerKt$ComposeDatePickerDialog$3$2.runDismiss(this.callback);
            case 4:
                return ComposeBottomSheetKt.invokeBottomSheetDismiss(this.callback);
            case 5:
                return ComposeBottomSheetKt.invokeBottomSheetShow(this.callback);
            // Any number above 5 or below 0 lands here, so an out-of-range case calls
            // ComposeStepsKt.invokeCallback instead of failing.
            default:
                return ComposeStepsKt.invokeCallback(this.callback);
        }
    }
}
