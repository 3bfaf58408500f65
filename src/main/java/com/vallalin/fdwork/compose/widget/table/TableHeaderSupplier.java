/*
 * Returns whatever createHeaderState produces on each invoke(); it holds no fields and takes no
 * arguments.
 */
package com.vallalin.fdwork.compose.widget.table;

import kotlin.jvm.functions.Function0;

public final class TableHeaderSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposeTablesKt$composeTableHeader$1.createHeaderState();
    }
}
