/*
 * Captures no state apart from the selector and maps its single argument through one of three
 * functions. Selector 0 passes a MatchResult to emptyMatchText, selector 1 passes a Boolean to
 * timerTrackedChanged, and any other selector passes a Double to timerHoursChanged.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class TimeSheetMatchMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $index;

    public TimeSheetMatchMapper(int i) {
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetTimerKt$ComposeTimeSheetTimer$1.emptyMatchText((MatchResult) obj);
            case 1:
                return ComposeTimeSheetTimerKt.timerTrackedChanged((Boolean) obj);
            default:
                return ComposeTimeSheetTimerKt.timerHoursChanged((Double) obj);
        }
    }
}
