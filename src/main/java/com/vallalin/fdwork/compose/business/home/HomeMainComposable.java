/*
 * Deferred composable call that replays recomposeHomeGroup (variant 0) or
 * recomposeHomeGroupContent (any other variant) with the same captured navigator, view model,
 * calendar state and three ints. The caller supplies the composer as an n_2 and the changed flags
 * as a boxed Integer when invoking.
 */
package com.vallalin.fdwork.compose.business.home;

import R.n_2;

import W1.k_2;

import c2.D_2;

import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.jvm.functions.Function2;

public final class HomeMainComposable implements Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final k_2 navigator;
    public final BaseViewModel viewModel;
    public final D_2 calendarState;
    public final int first;
    public final int second;
    public final int third;

    /**
     * variant is the last parameter; the three ints are passed through in the order first, second,
     * third, so swapping them changes what the target receives.
     */
    public HomeMainComposable(k_2 navigator, BaseViewModel viewModel, D_2 calendarState, int first, int second, int third, int variant){
        this.variant = variant;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.calendarState = calendarState;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int n = variant;
        // Both targets take identical argument lists; only the function called differs.
        if (n == 0) {
            return ComposeHomepageMainKt.recomposeHomeGroup(this.navigator, this.viewModel, this.calendarState, this.first, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
        }
        return ComposeHomepageMainKt.recomposeHomeGroupContent(this.navigator, this.viewModel, this.calendarState, this.first, this.second, this.third, (n_2) composer, ((Integer) changed).intValue());
    }
}
