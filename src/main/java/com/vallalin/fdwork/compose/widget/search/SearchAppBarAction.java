/*
 * Pairs two untyped captured objects with one of two no-argument actions chosen by caseId. Case 0
 * casts them to o0_2 and BaseViewModel for clearSearch; any other case casts them to FocusManager
 * and Function0 for clearFocusAndRun. The constructor checks neither type, so a wrong pairing
 * fails only when invoke() runs.
 */
package com.vallalin.fdwork.compose.widget.search;

import R.o0_2;

import androidx.compose.ui.focus.FocusManager;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchAppBarAction implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int caseId;

    public final Object firstArg;

    public final Object secondArg;

    public SearchAppBarAction(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ComposeSearchAppBarKt$ComposeSearchAppBar$4.clearSearch((o0_2) this.firstArg, (BaseViewModel) this.secondArg);
            default:
                return ComposeSearchAppBarKt$ComposeSearchAppBar$4$3$2$1$1.clearFocusAndRun((FocusManager) this.firstArg, (Function0) this.secondArg);
        }
    }
}
