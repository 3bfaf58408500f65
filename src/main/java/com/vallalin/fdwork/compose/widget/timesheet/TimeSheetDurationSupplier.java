/*
 * Turns a captured one-argument callback into a no-argument action. Selector 0 runs
 * decrementTimestamp with it and any other selector runs incrementTimestamp, so instances built
 * with selectors 0 and 1 give both directions over the same callback.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeSheetDurationSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final Function1 $tmp0;

    public TimeSheetDurationSupplier(Function1 function1, int i) {
        this.$index = i;
        this.$tmp0 = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetDurationKt$ComposeTimeSheetDuration$5.decrementTimestamp(this.$tmp0);
            default:
                return ComposeTimeSheetDurationKt$ComposeTimeSheetDuration$6.incrementTimestamp(this.$tmp0);
        }
    }
}
