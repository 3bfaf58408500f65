/*
 * Holds one BaseViewModel. When invoked without arguments, it hands the view model to one of eight
 * refresh, load, retry or click handlers chosen by kind and returns that handler's result.
 */
package com.vallalin.fdwork.compose.business.home;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeModelSupplier implements Function0 {

    // Selects which function invoke forwards to
    public final int kind;
    public final BaseViewModel viewModel;

    public HomeModelSupplier(BaseViewModel baseViewModel, int kind) {
        this.kind = kind;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeScreenHomeMyKt$ComposeScreenHomeMy$1.onViewModelClick(this.viewModel);
            case 1:
                return ComposeHomepageMainKt.onRefresh(this.viewModel);
            case 2:
                return ComposeHomepageMainKt.onLoadMore(this.viewModel);
            case 3:
                return ComposeHomepageMainKt.onRetry(this.viewModel);
            case 4:
                return ComposeScreenHomeCreationKt.onCreationRefresh(this.viewModel);
            case 5:
                return ComposeScreenHomeCreationKt.onCreationLoad(this.viewModel);
            case 6:
                return ComposeScreenHomeFunctionKt.onFunctionRefresh(this.viewModel);
            default:
                return ComposeScreenHomeTODOKt.onTodoRefresh(this.viewModel);
        }
    }
}
