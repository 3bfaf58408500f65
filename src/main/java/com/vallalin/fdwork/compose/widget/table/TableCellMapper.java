/*
 * Applies one of six stateless single-argument transforms chosen by caseId, and the expected input
 * type depends on the case. Cases 0, 1, 2 and 4 take a String, case 3 takes a MatchResult for
 * matchGroupValues, and 5 or any other value takes an a_2 for cellFormConfig; any other argument
 * type throws ClassCastException.
 */
package com.vallalin.fdwork.compose.widget.table;

import Y1.a_2;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class TableCellMapper implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public TableCellMapper(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.caseId) {
            case 0:
                return ComposeTablesKt$ComposeTableCell$3$1.formatCellText((String) it);
            case 1:
                return ComposeTablesKt$composeTableHeader$1.abridgeHeaderTitle((String) it);
            case 2:
                return ComposeTablesKt$composeTableHeader$1$8$1.formatHeaderTitle((String) it);
            case 3:
                return ComposeFormInnerTablesKt.matchGroupValues((MatchResult) it);
            case 4:
                return ComposeTablesKt.tableComboLabel((String) it);
            default:
                return ComposeTablesKt.cellFormConfig((a_2) it);
        }
    }
}
