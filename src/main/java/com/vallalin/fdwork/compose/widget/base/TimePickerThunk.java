/*
 * Defers an index lookup for a time picker column. Both cases pass the stored date, format and
 * list to a helper: case 0 goes to hourIndexOf and any other case to minuteIndexOf, so the hour
 * and minute columns share one class.
 */
package com.vallalin.fdwork.compose.widget.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TimePickerThunk implements Function0 {
    public final int caseIndex;
    public final Date date;
    public final SimpleDateFormat format;
    public final List list;

    /**
     * The date, format and list are kept as references, so any change made to them after
     * construction is seen when invoke runs.
     */
    public TimePickerThunk(Date date, SimpleDateFormat simpleDateFormat, List list, int i) {
        this.caseIndex = i;
        this.date = date;
        this.format = simpleDateFormat;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeDatePickerKt$ComposeTimePicker$2.hourIndexOf(this.date, this.format, this.list);
            default:
                return ComposeDatePickerKt$ComposeTimePicker$2.minuteIndexOf(this.date, this.format, this.list);
        }
    }
}
