/*
 * Produces a value from one of four static calls that take no arguments, picked by caseId, and
 * holds no other state. Cases 0, 1 and 2 are explicit; 3, any larger value and any negative value
 * all reach uploadPanelInitialExpansion.
 */
package com.vallalin.fdwork.compose.widget.files;

import kotlin.jvm.functions.Function0;

public final class UploadPanelSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public UploadPanelSupplier(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeDocumentKt.defaultDocumentErrorMessage();
            case 1:
                return ComposeUploadBtnKt.uploadPanelInitialState();
            case 2:
                return ComposeUploadBtnKt.uploadPanelInitialSelection();
            default:
                return ComposeUploadBtnKt.uploadPanelInitialExpansion();
        }
    }
}
