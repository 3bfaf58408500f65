/*
 * Single-argument callback that routes to one of two home builders, passing the captured navigator
 * and view model ahead of the argument. Variant 0 expects an M_2 argument for the main screen
 * content, and any other value expects an I_2 for the home graph.
 */
package com.vallalin.fdwork.compose.business.home;

import A.M_2;

import U0.I_2;

import W1.k_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function1;

public final class HomeMainActionLambda implements Function1 {
    // Selects which builder invoke() forwards to.
    public final int variant;
    public final k_2 navigator;
    public final BaseViewModel viewModel;

    public HomeMainActionLambda(k_2 navigator, BaseViewModel viewModel, int i){
        variant = i;
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int n = variant;
        // The argument is cast according to variant, so passing the other type throws
        // ClassCastException.
        return (n == 0) ? ComposeHomepageMainKt$ComposeScreenHomeMain$1.screenContent(navigator, viewModel, (M_2) obj) : ComposeHomepageKt.buildHomeGraph(navigator, viewModel, (I_2) obj);
    }
}
