/*
 * Wraps a string callback so that each incoming String is passed, together with $tmp0, to a
 * forwarding function. Selector 0 uses forwardTextInput and any other selector uses forwardText.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import kotlin.jvm.functions.Function1;

public final class TimeSheetDurationMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final Function1 $tmp0;

    public TimeSheetDurationMapper(Function1 function1, int i) {
        this.$index = i;
        this.$tmp0 = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDurationKt.forwardTextInput((String) obj, this.$tmp0);
            default:
                return ComposeTimeSheetDurationKt.forwardText((String) obj, this.$tmp0);
        }
    }
}
