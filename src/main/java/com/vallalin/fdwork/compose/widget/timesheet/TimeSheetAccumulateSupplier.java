/*
 * Captures a rate and an input-text state and produces a value on demand. Selector 0 calls
 * isAboveMinimum and any other selector calls parseHoursOrDefault.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;
import runtime.State;

import kotlin.jvm.functions.Function0;

public final class TimeSheetAccumulateSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final double $increaseRate;
    /**
     * This field is declared as State, but the non-zero path casts it to MutableState. An instance
     * built with a plain State and a non-zero selector therefore throws ClassCastException on
     * invoke().
     */
    public final State $inputText$delegate;

    public TimeSheetAccumulateSupplier(double d, State state, int i) {
        this.$index = i;
        this.$increaseRate = d;
        this.$inputText$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetAccumulate$3.isAboveMinimum(this.$increaseRate, this.$inputText$delegate);
            default:
                return ComposeTimeSheetDurationKt.parseHoursOrDefault(this.$increaseRate, (MutableState) this.$inputText$delegate);
        }
    }
}
