/*
 * Supplies a no-argument action whose result comes from one of two calls picked by caseId: case 0
 * runs a stored DocumentLoadAction through runLoadAction, and any other case builds model
 * parameters from a stored BaseViewModel.
 */
package com.vallalin.fdwork.compose.widget.files;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class DocumentTaskSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object captured;

    public DocumentTaskSupplier(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeDocumentKt$ComposeDocument$5$1.runLoadAction((DocumentLoadAction) this.captured);
            default:
                return ComposeDocumentKt.buildModelParameters((BaseViewModel) this.captured);
        }
    }
}
