/*
 * Reads from a captured MutableState on demand. Selector 0 calls isFetching with it and any other
 * selector calls timerTextValue.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class TimeSheetTimerButtonSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    /**
     * This field is passed unchanged to whichever delegate the selector picks, so both paths
     * receive the same reference.
     */
    public final MutableState $this_timerTrackedChanged;

    public TimeSheetTimerButtonSupplier(int i, MutableState mutableState) {
        this.$index = i;
        this.$this_timerTrackedChanged = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetTimerButton$3.isFetching(this.$this_timerTrackedChanged);
            default:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetTimerText$2$1$2.timerTextValue(this.$this_timerTrackedChanged);
        }
    }
}
