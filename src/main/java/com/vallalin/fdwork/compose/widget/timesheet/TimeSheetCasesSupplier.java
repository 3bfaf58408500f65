/*
 * Defers work on a captured ModelFlex until invoked. Selector 0 returns timeSheetCases for it and
 * any other selector returns timeSheetCaseLabels.
 */
package com.vallalin.fdwork.compose.widget.timesheet;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function0;

public final class TimeSheetCasesSupplier implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $index;
    public final ModelFlex $flex;

    public TimeSheetCasesSupplier(ModelFlex modelFlex, int i) {
        this.$index = i;
        this.$flex = modelFlex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                return ComposeTimeSheetCasesKt.timeSheetCases(this.$flex);
            default:
                return ComposeTimeSheetCasesKt.timeSheetCaseLabels(this.$flex);
        }
    }
}
