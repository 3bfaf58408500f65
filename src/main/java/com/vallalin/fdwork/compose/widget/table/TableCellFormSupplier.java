/*
 * Runs one of three no-argument actions on a single captured object picked by caseId. Cases 0 and
 * 1 both cast it to ModelGroupBtn but call different handlers; any other case, such as 2, treats
 * it as a List for showDetailList, so the caseId must match the captured type.
 */
package com.vallalin.fdwork.compose.widget.table;

import com.vallalin.fdwork.model.compose.ModelGroupBtn;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TableCellFormSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object captured;

    public TableCellFormSupplier(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeTablesKt$ComposeTableCellForm$15$1.onGroupButtonClick((ModelGroupBtn) this.captured);
            case 1:
                return ComposeTablesKt$ComposeTableCellForm$15$1$1$1.onBackgroundButtonClick((ModelGroupBtn) this.captured);
            default:
                return ComposeTablesKt$ComposeTableCell$3$1.showDetailList((List) this.captured);
        }
    }
}
