/*
 * Captures a Context, a Map and a List and, when invoked, hands all three in that order to
 * createCardInnerModelFlex for caseId 0 or createTableModelFlex for any other value. The same
 * references serve every call, so the result reflects the map and list contents at invoke time
 * rather than at construction.
 */
package com.vallalin.fdwork.compose.widget.handler;

import android.content.Context;

import com.vallalin.fdwork.compose.widget.table.ComposeTablesKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class CardSelectionSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Context context;

    public final Map map;

    public final List list;

    public CardSelectionSupplier(Context context, Map map, List list, int i) {
        this.caseId = i;
        this.context = context;
        this.map = map;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return CardInnerModelFlexHandlerKt.createCardInnerModelFlex(this.context, this.map, this.list);
            default:
                return ComposeTablesKt.createTableModelFlex(this.context, this.map, this.list);
        }
    }
}
