/*
 * Turns a captured rate, hours target and input-text state into a one-argument callback. Selector
 * 0 unboxes the argument as a Double and calls coerceAndSetHours with $setHours cast to
 * HoursWorkedState. Any other selector unboxes an Integer and calls adjustHoursByStep with
 * $setHours cast to Function1.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.HoursWorkedState;
import runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TimeSheetAccumulateMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final double $increaseRate;
    public final MutableState $inputText$delegate;
    /**
     * This field is typed as Object because its required type depends on the selector. A mismatch
     * throws ClassCastException when invoke() runs, not when the object is built, and a null
     * argument throws NullPointerException when it is unboxed.
     */
    public final Object $setHours;

    public TimeSheetAccumulateMapper(double d, Object obj, MutableState mutableState, int i) {
        this.$index = i;
        this.$increaseRate = d;
        this.$setHours = obj;
        this.$inputText$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetAccumulate$3.coerceAndSetHours(this.$increaseRate, (HoursWorkedState) this.$setHours, this.$inputText$delegate, ((Double) obj).doubleValue());
            default:
                return ComposeTimeSheetDurationKt.adjustHoursByStep(this.$increaseRate, (Function1) this.$setHours, this.$inputText$delegate, ((Integer) obj).intValue());
        }
    }
}
