/*
 * Defers a call that builds model parameters from one stored BaseViewModel. Variant 0 goes to
 * ComposeHomeFunctionSettingsKt and any other variant to ComposeHomeFunctionsKt.
 */
package com.vallalin.fdwork.compose.page.function;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeFunctionViewModelThunk implements Function0 {
    public final int variant;
    public final BaseViewModel viewModel;

    /**
     * No range check is made, so an unknown variant behaves like 1.
     */
    public HomeFunctionViewModelThunk(BaseViewModel baseViewModel, int variant) {
        this.variant = variant;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposeHomeFunctionSettingsKt.modelParameters(this.viewModel);
            default:
                return ComposeHomeFunctionsKt.modelParameters(this.viewModel);
        }
    }
}
