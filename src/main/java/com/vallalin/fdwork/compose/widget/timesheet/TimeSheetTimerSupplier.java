/*
 * Acts as a factory with no captured state. Each invoke() calls one of five creation functions
 * picked by the selector, from createEmptyParametersHolder for 0 up to createTimerCallback for 4,
 * which the default case also covers for larger or negative values.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import kotlin.jvm.functions.Function0;

public final class TimeSheetTimerSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;

    public TimeSheetTimerSupplier(int i) {
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDescKt.createEmptyParametersHolder();
            case 1:
                return ComposeTimeSheetTimerKt.createTimerState();
            case 2:
                return ComposeTimeSheetTimerKt.createTimerFlag();
            case 3:
                return ComposeTimeSheetTimerKt.createTimerAmount();
            default:
                return ComposeTimeSheetTimerKt.createTimerCallback();
        }
    }
}
