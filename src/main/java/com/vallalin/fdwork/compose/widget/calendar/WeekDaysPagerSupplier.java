package com.vallalin.fdwork.compose.widget.calendar;

import kotlin.jvm.functions.Function0;

// Shared value supplier for the week days pager; kind selects which supplier runs.
public final class WeekDaysPagerSupplier implements Function0 {
    public final int kind;

    public WeekDaysPagerSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind is captured, so instances with the same kind always return the same supplier's
        // result.
        switch (this.kind) {
            case 0:
                return ComposeWeekDaysPagerKt$ComposeWeekDaysPager$3.initialValue();
            default:
                return ComposeWeekDaysPagerKt.constantZero();
        }
    }
}
