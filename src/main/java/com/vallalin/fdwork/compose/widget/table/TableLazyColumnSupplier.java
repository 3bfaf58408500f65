/*
 * Holds a caseId and two untyped values and, on invoke(), casts them for one of four static calls.
 * Cases 0 to 2 pass firstArg then secondArg, but the default case passes secondArg first, which
 * matches how the dedicated constructor stores them.
 */
package com.vallalin.fdwork.compose.widget.table;

import X1.l_2;

import Y1.a_2;

import android.content.Context;

import app.compose.sheet.c_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class TableLazyColumnSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;

    public TableLazyColumnSupplier(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeTablesKt$composeLazyColumnTables$2.bindLazyColumn((c_2) this.firstArg, (l_2) this.secondArg);
            case 1:
                return ComposeTablesKt.buildTableConfig((Context) this.firstArg, (Map) this.secondArg);
            case 2:
                return ComposeTablesKt.buildDataProvider((a_2) this.firstArg, (Map) this.secondArg);
            default:
                // Any caseId above 2 or below 0 lands here, so the general constructor can reach
                // this branch too, with firstArg expected to be an a_2 and secondArg an l_2.
                return ComposeTablesKt.buildLazyColumnTable((l_2) this.secondArg, (a_2) this.firstArg);
        }
    }

    /**
     * Fixes caseId to 3 and stores form in secondArg and config in firstArg, so the default branch
     * of invoke() passes them back to buildLazyColumnTable as (form, config).
     */
    public TableLazyColumnSupplier(l_2 form, a_2 config) {
        this.caseId = 3;
        this.secondArg = form;
        this.firstArg = config;
    }
}
