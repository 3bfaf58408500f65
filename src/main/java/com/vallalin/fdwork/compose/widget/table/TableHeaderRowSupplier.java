/*
 * Applies one of three static calls to a single captured o0_2 each time it is invoked: caseId 0
 * reaches toggleHeaderState, 1 reaches toggleTableCombo and every other value reaches
 * toggleCellForm. The captured object is shared, so repeated invocations act on the same instance.
 */
package com.vallalin.fdwork.compose.widget.table;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class TableHeaderRowSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final o0_2 state;

    public TableHeaderRowSupplier(int i, o0_2 state) {
        this.caseId = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeTablesKt$composeTableHeader$1.toggleHeaderState(this.state);
            case 1:
                return ComposeTablesKt.toggleTableCombo(this.state);
            default:
                return ComposeTablesKt.toggleCellForm(this.state);
        }
    }
}
