package com.vallalin.fdwork.compose.widget.calendar;

import paging.FetchState;

import kotlin.jvm.functions.Function1;

// Shared fetch state callback for the week days pager; kind selects which callback runs.
public final class WeekDayMapper implements Function1 {
    public final int kind;

    public WeekDayMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast runs before the switch, so every kind requires a FetchState. Only kind 0 uses
        // ignoreFetchStateInPager.
        FetchState fetchState = (FetchState) obj;
        switch (kind) {
            case 0:
                return ComposeWeekDaysPagerKt.ignoreFetchStateInPager(fetchState);
            default:
                return ComposeWeekDaysPagerKt.readFetchState(fetchState);
        }
    }
}
