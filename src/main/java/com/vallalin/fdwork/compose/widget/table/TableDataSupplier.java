/*
 * Captures a BaseViewModel and, on each invoke(), returns what one of two static calls produce for
 * it: loadTableData for caseId 0 and loadLazyColumnData for any other value.
 */
package com.vallalin.fdwork.compose.widget.table;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class TableDataSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final BaseViewModel viewModel;

    public TableDataSupplier(BaseViewModel baseViewModel, int i) {
        this.caseId = i;
        this.viewModel = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeTablesKt.loadTableData(this.viewModel);
            default:
                return ComposeTablesKt.loadLazyColumnData(this.viewModel);
        }
    }
}
