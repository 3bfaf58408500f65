/*
 * Wraps a stored callback as a one-argument function: invoke() casts its argument to List and
 * hands both to one of two ComposeUploadBtnKt methods.
 */
package com.vallalin.fdwork.compose.widget.files;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BottomSheetItemsHandler implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Function1 callback;

    public BottomSheetItemsHandler(Function1 function1, int i) {
        this.caseId = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                return ComposeUploadBtnKt.onItemsSelected((List) p0, this.callback);
            // Every caseId except 0, such as 1 or 5, runs onItemsCaptured.
            default:
                return ComposeUploadBtnKt.onItemsCaptured((List) p0, this.callback);
        }
    }
}
