/*
 * Binds a getter, setter, rate and input-text state into a no-argument action. Selector 0 runs
 * decrementAccumulate and any other selector runs incrementAccumulate, both with the same four
 * captured values, so two instances built over the same values give both step directions.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeSheetAccumulateRunner implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final double $increaseRate;
    public final Function0 $getHours;
    public final State $inputText$delegate;
    public final Function1 $setHours;

    /**
     * The argument order differs from the field declarations: getter, setter, rate, state, then
     * the selector.
     */
    public TimeSheetAccumulateRunner(Function0 function0, Function1 function1, double d, State state, int i) {
        this.$index = i;
        this.$getHours = function0;
        this.$setHours = function1;
        this.$increaseRate = d;
        this.$inputText$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetAccumulate$3.decrementAccumulate(this.$getHours, this.$setHours, this.$increaseRate, this.$inputText$delegate);
            default:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetAccumulate$3.incrementAccumulate(this.$getHours, this.$setHours, this.$increaseRate, this.$inputText$delegate);
        }
    }
}
