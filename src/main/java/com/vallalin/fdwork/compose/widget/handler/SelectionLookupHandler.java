/*
 * Sends a String argument to one of two stateless calls picked by caseId: 0 goes to
 * mapSelectionKey and every other value to mapSelectionValue; a non-String argument throws
 * ClassCastException.
 */
package com.vallalin.fdwork.compose.widget.handler;

import kotlin.jvm.functions.Function1;

public final class SelectionLookupHandler implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public SelectionLookupHandler(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.caseId) {
            case 0:
                return SelectionHandlerKt$rememberSelection$10$1.mapSelectionKey((String) it);
            default:
                return SelectionHandlerKt$rememberSelection$9$1.mapSelectionValue((String) it);
        }
    }
}
