/*
 * Defers a lookup over a captured List. Selector 0 calls findExpandFlex, selector 1 calls
 * findSplitExpandFlex and any other value calls findTimesheetFlex, each on the same list.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TimeSheetListSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final List $this_findTimesheetFlex;

    public TimeSheetListSupplier(List list, int i) {
        this.$index = i;
        this.$this_findTimesheetFlex = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetSplitKt.findExpandFlex(this.$this_findTimesheetFlex);
            case 1:
                return ComposeTimeSheetSplitKt.findSplitExpandFlex(this.$this_findTimesheetFlex);
            default:
                return ComposeTimesheetMergeKt.findTimesheetFlex(this.$this_findTimesheetFlex);
        }
    }
}
