/*
 * Binds one o0_2 to five no-argument actions selected by caseId, each a single static call that
 * receives that object. caseId values 0 to 3 pick fixed targets, and any other value, such as 4 or
 * -1, reaches updateFileState.
 */
package com.vallalin.fdwork.compose.widget.files;

import R.o0_2;

import kotlin.jvm.functions.Function0;

public final class UploadButtonSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final o0_2 state;

    public UploadButtonSupplier(int i, o0_2 state) {
        this.caseId = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeUploadBtnKt$ComposeUploadBtn$4.hideSheet(this.state);
            case 1:
                return ComposeUploadBtnKt$ComposeUploadBtn$6.hideDialog(this.state);
            case 2:
                return ComposeUploadBtnKt.showUploadSheet(this.state);
            case 3:
                return ComposeUploadBtnKt.hideUploadSheet(this.state);
            default:
                return ComposeUploadFilesKt.updateFileState(this.state);
        }
    }
}
