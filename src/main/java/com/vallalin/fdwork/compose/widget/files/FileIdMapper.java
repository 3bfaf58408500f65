/*
 * Maps a single value with no captured state: caseId 0 passes a String to mapFileId, and any other
 * caseId passes a ModelFlex to selectionComboKey; an argument of the wrong type fails its cast
 * when invoke() runs.
 */
package com.vallalin.fdwork.compose.widget.files;

import com.vallalin.fdwork.model.compose.ModelFlex;

import kotlin.jvm.functions.Function1;

public final class FileIdMapper implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public FileIdMapper(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.caseId) {
            case 0:
                return ComposeUploadFilesKt$ComposeUploadFiles$updateFileIds$1$1$1.mapFileId((String) it);
            default:
                return ComposeUploadBtnKt.selectionComboKey((ModelFlex) it);
        }
    }
}
