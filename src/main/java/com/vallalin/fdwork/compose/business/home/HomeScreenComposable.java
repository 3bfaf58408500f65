/*
 * Deferred composable call that replays either the main homepage (variant 0) or the home creation
 * screen (any other variant). It passes the captured navigator, view model, tabs view model,
 * remote store and four ints. The fields are typed, so invoke needs casts only for the composer
 * and the boxed changed value it receives.
 */
package com.vallalin.fdwork.compose.business.home;

import R.n_2;

import W1.k_2;

import X1.m_2;

import c2.y_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class HomeScreenComposable implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final k_2 navigator;
    public final BaseViewModel viewModel;
    public final m_2 tabsViewModel;
    public final y_2 remoteStore;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    /**
     * Arguments are stored unchanged; variant comes last, so a caller that wants the creation
     * screen passes any nonzero value there.
     */
    public HomeScreenComposable(k_2 navigator, BaseViewModel viewModel, m_2 tabsViewModel, y_2 remoteStore, int first, int second, int third, int fourth, int variant){
        this.variant = variant;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.tabsViewModel = tabsViewModel;
        this.remoteStore = remoteStore;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int n = variant;
        if (n == 0) {
            // Both targets receive the same ten arguments in the same order.
            return ComposeHomepageMainKt.recomposeHomepageMain(this.navigator, this.viewModel, this.tabsViewModel, this.remoteStore, this.first, this.second, this.third, this.fourth, (n_2) composer, ((Integer) changed).intValue());
        }
        return ComposeScreenHomeCreationKt.recomposeScreenHomeCreation(this.navigator, this.viewModel, this.tabsViewModel, this.remoteStore, this.first, this.second, this.third, this.fourth, (n_2) composer, ((Integer) changed).intValue());
    }
}
