/*
 * Adapts a static date helper to UnaryOperator: apply casts its argument to Date and returns
 * whatever the helper returns.
 */
package com.vallalin.fdwork.compose.widget.calendar;

import java.util.Date;
import java.util.function.UnaryOperator;

public final class WeekDayDateOperator implements UnaryOperator {
    @Override // java.util.function.UnaryOperator, java.util.function.Function
    public final Object apply(Object obj) {
        return ComposeWeekDaysPagerKt$ComposeWeekDays$4$1.updateDate((Date) obj);
    }
}
