/*
 * Turns a Throwable passed to invoke() into a call on one of two completion handlers, paired with
 * the object captured at construction; caseId decides both the handler and the type the captured
 * object is cast to, so a mismatched pairing throws ClassCastException.
 */
package com.vallalin.fdwork.compose.widget.files;

import R.m0_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function1;

public final class DocumentErrorHandler implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object captured;

    public DocumentErrorHandler(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                return ComposeDocumentKt$ComposeDocument$4$1$1.handleCompletion((m0_2) this.captured, (Throwable) p0);
            default:
                return ComposeDocumentKt$ComposeDocument$5$1.handleViewModelCompletion((BaseViewModel) this.captured, (Throwable) p0);
        }
    }
}
