package com.vallalin.fdwork.compose.widget.calendar;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function2;

// Shared date and list callback for the week days pager; kind selects which callback runs.
public final class WeekDayPairLambda implements Function2 {
    public final int kind;

    public WeekDayPairLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        int kind = this.kind;
        // Both casts run before the switch, so every kind needs a Date and a List. Only kind 0
        // selects ignoreDateFlexesInPager.
        Date date = (Date) obj;
        List list = (List) arg;
        switch (kind) {
            case 0:
                return ComposeWeekDaysPagerKt.ignoreDateFlexesInPager(date, list);
            default:
                return ComposeWeekDaysPagerKt.collectDateFlexes(date, list);
        }
    }
}
