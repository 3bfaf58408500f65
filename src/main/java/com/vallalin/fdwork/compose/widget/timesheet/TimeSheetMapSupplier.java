/*
 * Defers work on a captured Map, calling getFlowState for selector 0 and createTimerMap for any
 * other selector.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class TimeSheetMapSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final Map $tmp1;

    public TimeSheetMapSupplier(Map map, int i) {
        this.$index = i;
        this.$tmp1 = map;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDescKt.getFlowState(this.$tmp1);
            default:
                return ComposeTimeSheetTimerKt.createTimerMap(this.$tmp1);
        }
    }
}
