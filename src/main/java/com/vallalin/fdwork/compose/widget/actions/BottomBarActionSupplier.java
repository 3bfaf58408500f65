/*
 * Holds a BaseViewModel and, when invoked, derives one of three things from it: model parameters
 * for the bottom bar, a parameters holder for batch actions, or the config JSON.
 */
package com.vallalin.fdwork.compose.widget.actions;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class BottomBarActionSupplier implements Function0 {
    public final int kind;
    public final BaseViewModel viewModel;

    public BottomBarActionSupplier(BaseViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 and 1 returns the config JSON.
        switch (this.kind) {
            case 0:
                return ComposeBottomBarActionsKt.createModelParameters(this.viewModel);
            case 1:
                return ComposeBottomBarBatchActionsKt.createParametersHolder(this.viewModel);
            default:
                return ComposeBottomBarBatchActionsKt.getConfigJson(this.viewModel);
        }
    }
}
