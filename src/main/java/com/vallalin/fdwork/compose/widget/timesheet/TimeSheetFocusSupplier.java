/*
 * Captures one untyped object and casts it according to the selector on invoke(). Selector 0 casts
 * it to a FocusManager for clearFocus, selector 1 to a String for stripTimestamps, and any other
 * selector to a BaseViewModel for getBatchData.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import androidx.compose.ui.focus.FocusManager;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class TimeSheetFocusSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    /**
     * The required runtime type follows the selector, and a mismatch fails with ClassCastException
     * only when invoke() runs.
     */
    public final Object $this_focusManager;

    public TimeSheetFocusSupplier(Object obj, int i) {
        this.$index = i;
        this.$this_focusManager = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDurationKt$ComposeTimeSheetDuration$6$1.clearFocus((FocusManager) this.$this_focusManager);
            case 1:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetTimer$1.stripTimestamps((String) this.$this_focusManager);
            default:
                return ComposeTimesheetMergeKt.getBatchData((BaseViewModel) this.$this_focusManager);
        }
    }
}
