/*
 * Captures two untyped objects and casts them according to the selector before delegating.
 * Selector 0 needs a Map and a MutableItemList for isPartiallyFilled. Selector 1 needs a Map and a
 * State for createTimerFromMap. Any other selector needs a State and a MutableState for
 * getBatchItemAt.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import runtime.MutableState;
import runtime.State;

import snapshots.MutableItemList;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class TimeSheetPairSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final Object $state$delegate;
    public final Object $this_findTimesheetFlex;

    /**
     * Whatever the selector, the first Object goes to $this_findTimesheetFlex and the second goes
     * to $state$delegate.
     */
    public TimeSheetPairSupplier(int i, Object obj, Object obj2) {
        this.$index = i;
        this.$this_findTimesheetFlex = obj;
        this.$state$delegate = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetSplitKt.isPartiallyFilled((Map) this.$this_findTimesheetFlex, (MutableItemList) this.$state$delegate);
            case 1:
                return ComposeTimeSheetTimerKt.createTimerFromMap((Map) this.$this_findTimesheetFlex, (State) this.$state$delegate);
            default:
                return ComposeTimesheetMergeKt.getBatchItemAt((State) this.$this_findTimesheetFlex, (MutableState) this.$state$delegate);
        }
    }
}
