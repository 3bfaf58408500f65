/*
 * Defers building parameters from a view model. Case 0 passes it to createParameters in
 * ComposeSearchActions$3, and any other case passes it to ComposeSyncConfigKt.buildParameters.
 */
package com.vallalin.fdwork.compose.widget.base;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelActionThunk implements Function0 {
    public final int caseIndex;
    public final BaseViewModel viewModel;

    /**
     * The view model is only read when invoke runs, so the helper sees its state at call time
     * rather than at construction.
     */
    public ViewModelActionThunk(BaseViewModel baseViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ComposeSearchKt$ComposeSearchActions$3.createParameters(this.viewModel);
            default:
                return ComposeSyncConfigKt.buildParameters(this.viewModel);
        }
    }
}
